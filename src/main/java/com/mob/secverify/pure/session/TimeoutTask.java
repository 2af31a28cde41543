/*
 * Reports a verify or preverify timeout. schedule posts the task to the main-thread Handler after
 * a delay set by the stage, and cancel removes it. If it runs, it fails the callback with a
 * stage-specific VerifyException, reports the error and marks the callback canceled.
 */
package com.mob.secverify.pure.session;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.core.CoreConfig;
import com.mob.secverify.pure.OperationCallback;
import com.mob.secverify.pure.exception.VerifyException;
import com.mob.secverify.util.VerifyReporter;

public class TimeoutTask implements Runnable {

    public OperationCallback callback;
    public VerifyStage stage;
    /**
     * Default 4000 ms; the constructor always replaces it from CoreConfig.
     */
    public int timeoutMillis = 4 * 1000;
    public Handler handler = new Handler(Looper.getMainLooper());

    public TimeoutTask(VerifyStage stage, OperationCallback callback) {
        this.callback = callback;
        this.stage = stage;
        // LOGIN uses the verify timeout; INIT and PRELOGIN both use the preverify timeout.
        if (stage.getCode() == VerifyStage.LOGIN.getCode()) {
            this.timeoutMillis = CoreConfig.getInstance().getVerifyTimeout();
        } else {
            this.timeoutMillis = CoreConfig.getInstance().getPreVerifyTimeout();
        }
    }

    public void schedule() {
        handler.postDelayed(this, timeoutMillis);
    }

    public final void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Clearing the callback at the end makes any later run do nothing, so the failure is
        // delivered at most once.
        if (callback != null && stage != null) {
            VerifyReporter report = new VerifyReporter();
            if (stage.getCode() == VerifyStage.LOGIN.getCode()) {
                VerifyException exception = new VerifyException(6119164, ResourceStrings.get("verify_timeout", "verify timeout"));
                callback.onFailure(exception);
                report.forLogin().onError(6119164, exception);
            } else {
                VerifyException exception = new VerifyException(6119124, ResourceStrings.get("preverify_timeout", "preverify timeout"));
                callback.onFailure(exception);
                report.forPreVerify().onError(6119124, exception);
            }
            report.common().commit();

            callback.setCanceled(true);
            callback = null;
        }
    }
}
