/*
 * Shows a bottom-anchored share sheet in a PopupWindow and dims the host Activity while it is
 * open. show inflates the layout and builds the window on the first call only, then reuses both
 * and dims the window each time. Any dismissal runs the dismiss listener, which undims it. The two
 * share rows stamp a type on the bean given to setShareBean and pass it to ShareSDKUtil. The
 * Context must be an Activity, because both dim calls cast it.
 */
package com.belromex.share.widget.pop;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.transition.Slide;
import android.transition.Visibility;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belromex.share.R;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.utils.ShareSDKUtil;
import com.belromex.share.widget.pop.callback.OnSharePopListener;

@SuppressLint("InflateParams")
public class SharePop implements View.OnClickListener {
    public PopupWindow mPopupWindow;
    public Context mContext;
    public WeChatBean mShareBean;
    public OnSharePopListener mListener;
    public View mPopView;

    public SharePop(Context context) {
        this.mContext = context;
    }

    public void setListener(OnSharePopListener listener) {
        this.mListener = listener;
    }

    public void setShareBean(WeChatBean bean) {
        this.mShareBean = bean;
    }

    /**
     * Places the sheet at the bottom edge of the window that view belongs to, with zero offset.
     * view only locates that window, so any attached view works.
     */
    public void show(View view) {
        if (mPopView == null) {
            mPopView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_share, null);
            Button cancel_bt = mPopView.findViewById(R.id.cancel_bt);
            LinearLayout share_wechat_lin = mPopView.findViewById(R.id.share_wechat_lin);
            LinearLayout share_moments_lin = mPopView.findViewById(R.id.share_wechat_moments_lin);
            cancel_bt.setOnClickListener(this);
            share_wechat_lin.setOnClickListener(this);
            share_moments_lin.setOnClickListener(this);
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setContentView(mPopView);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            // A non-null background lets the window react to outside touches and dismiss itself.
            // Transparent keeps the layout's own background visible.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOnDismissListener(() -> dimWindow((Activity) mContext, false));
            // Below API 23 a window animation style is used. From 23 on, two separate 200 ms Slide
            // transitions move the sheet in from the bottom edge and out to it.
            if (Build.VERSION.SDK_INT < 23) {
                mPopupWindow.setAnimationStyle(R.style.pushBottomAnimStyle);
            } else {
                Slide slide = new Slide();
                slide.setDuration(200);
                slide.setMode(Visibility.MODE_IN);
                slide.setSlideEdge(Gravity.BOTTOM);
                mPopupWindow.setEnterTransition(slide);
                Slide slide2 = new Slide();
                slide2.setDuration(200);
                slide2.setMode(Visibility.MODE_OUT);
                slide2.setSlideEdge(Gravity.BOTTOM);
                mPopupWindow.setExitTransition(slide2);
            }
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        dimWindow((Activity)mContext,true);
    }

    private void dismissPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.share_wechat_lin) {
            // Type 0 goes with the share_wechat_lin row and type 1 with the moments row.
            // mShareBean must have been set with setShareBean first, or this line throws
            // NullPointerException.
            mShareBean.setType(0);
            ShareSDKUtil.getInstance().shareByPlatform(mShareBean);
            dismissPop();
        } else if (id == R.id.share_wechat_moments_lin) {
            mShareBean.setType(1);
            ShareSDKUtil.getInstance().shareByPlatform(mShareBean);
            dismissPop();
        } else if (id == R.id.cancel_bt) {
            if (mListener != null) {
                mListener.onSharePopItemClick();
            }
            dismissPop();
        }

    }

    /**
     * Animates the Activity window's alpha between 1 and 0.5 over 500 ms, in the direction chosen
     * by dim. With the default accelerate-decelerate timing, alpha is 0.75 halfway through a dim.
     */
    public static void dimWindow(Activity activity, boolean dim) {
        // 获取当前的窗口属性
        WindowManager.LayoutParams windowLayoutParams = activity.getWindow().getAttributes();
        // 创建变化透明度动画
        ValueAnimator va = dim ? ValueAnimator.ofFloat(1f, 0.5f) : ValueAnimator.ofFloat(0.5f, 1f);
        // 设置动画时长
        va.setDuration(500);
        // 设置重复次数
        va.setRepeatCount(0);
        // 给动画添加监听
        va.addUpdateListener(valueAnimator -> {
            // The LayoutParams object read before the animation starts is changed and written back
            // on every frame, so its other attributes keep the values they had then.
            float alpha = (float) valueAnimator.getAnimatedValue();
            // 设置透明度
            windowLayoutParams.alpha = alpha;
            // 设置窗口属性的方法
            activity.getWindow().setAttributes(windowLayoutParams);
        });
        // 动画开始
        va.start();
    }
}
