package com.belromex.framework.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可作为倒计时 ，也可以作为指定间隔时间的回调
 */
public class DownTimer {
    /**
     * 单位是毫秒
     */
    public long totalTime = -1;
    /**
     * 单位是毫秒
     */
    public long intervalTime = 0;
    /**
     * 是否已经暂停了
     */
    public boolean paused = false;
    /**
     * 全部剩余时间
     */
    public long remainingTime;
    /**
     * 暂停时候记录的时间,如果是中途重新开始的 那么这个值和totalTime不同的
     */
    public long pausedRemainingTime;
    /**
     * 结束时间
     */
    public long endTime;

    /**
     * The handler binds to the looper of the thread that constructs this timer, so ticks and
     * callbacks run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case TICK_WHAT:
                    if (!paused)
                        dispatchTick();
                    break;
                // Message 2 only sets the paused flag; it does not remove a queued tick, which
                // then arrives and is ignored.
                case 2:
                    //暂停
                    paused = true;
                    break;
            }
        }
    };


    /**
     * 设置一个总时间 在间隔减至0的时候进行倒计时
     * 单位是毫秒
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * 设置间隔时间
     * 单位是毫秒
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    /**
     * 获取间隔时间
     */
    public long getIntervalTime() {
        return intervalTime;
    }

    public TimeListener listener;

    public long getTotalTime() {
        return totalTime;
    }

    public void start() {
        if (totalTime <= 0 && intervalTime <= 0)
            throw new RuntimeException("you must set the totalTime > 0 or intervalTime >0");
        // Only a countdown (totalTime > 0) reads endTime; a timer with only an interval set has no
        // end (see dispatchTick).
        endTime = SystemClock.elapsedRealtime() + totalTime;

        if (handler != null)
            handler.sendEmptyMessage(TICK_WHAT);
    }

    public void pause() {
        if (handler != null) {
            handler.removeMessages(TICK_WHAT);
            paused = true;
            // The remainder at this moment (at least 1, so a countdown paused as it ends still
            // finishes on resume); an interval-only timer keeps its totalTime.
            pausedRemainingTime = totalTime > 0 ? Math.max(endTime - SystemClock.elapsedRealtime(), 1) : totalTime;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Resume treats the saved remainder as a new total, so endTime is recomputed from the
            // current clock.
            totalTime = pausedRemainingTime;
            start();
        }
    }

    public interface TimeListener {
        void onTick(long remainingMillis);

        void onFinish();
    }


    public static final int TICK_WHAT = 1;


    private void dispatchTick() {
        final long now = SystemClock.elapsedRealtime();
        // An interval-only timer (totalTime <= 0) never ends: it ticks every interval until cancel.
        remainingTime = totalTime > 0 ? endTime - now : intervalTime;
        // Finishing and cancelling happen only when a listener is set; without one no further tick
        // is queued and the handler is kept.
        if (remainingTime <= 0) {
            if (listener != null) {
                listener.onFinish();
                cancel();
            }
        } else if (remainingTime < intervalTime || intervalTime <= 0) {
            // no tick, just delay until done (a timer with only a total set never ticks)
            if (handler != null)
                handler.sendEmptyMessageDelayed(TICK_WHAT, remainingTime);
        } else {
            // Example: interval 1000, onTick takes 1300, delay starts at -300 and becomes 700, so
            // one tick is skipped rather than fired late.
            final long lastTickStart = SystemClock.elapsedRealtime();
            if (listener != null)
                listener.onTick(remainingTime);
            // take into account user's onTick taking time to execute
            long delay = lastTickStart + intervalTime - SystemClock.elapsedRealtime();
            // special case: user's onTick took more than interval to
            // complete, skip to next interval
            while (delay < 0) delay += intervalTime;

            if (handler != null)
                handler.sendEmptyMessageDelayed(TICK_WHAT, delay);
        }
    }

    /**
     * After this the handler is null, so start, pause and ticks do nothing until a new DownTimer
     * is made.
     */
    public void cancel() {
        if (handler != null) {
            handler.removeMessages(TICK_WHAT);
            handler = null;
        }
    }
}
