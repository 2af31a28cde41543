/*
 * Wraps a Toolbar whose children are found by position: child 0 is an ImageView left icon, child 1
 * a TextView title, child 2 a TextView right text and child 3 an ImageView right icon. The
 * constructor pushes the content down by the status bar height. Every setter except setupToolbar
 * returns this, so calls can be chained. setupToolbar installs the toolbar as the activity's
 * support action bar and makes the left icon close the activity unless it already has a click
 * listener.
 */
package com.belromex.base.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belromex.base.base.BaseApplication;
import com.belromex.framework.util.ScreenUtil;
import com.belromex.framework.util.TintDrawableHelper;

public class ToolbarUtil {
    /**
     * Public fields can be read and replaced by callers after construction.
     */
    public Toolbar toolbar;
    public AppCompatActivity activity;

    public ToolbarUtil(Toolbar toolbar, AppCompatActivity activity) {
        // setPadding replaces the previous values rather than adding to them, so wrapping the same
        // toolbar twice still leaves one status bar height of top padding.
        toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(BaseApplication.getInstance()), 0, 0);
        this.toolbar = toolbar;
        this.activity = activity;
    }

    /**
     * Factory that behaves exactly like the constructor.
     */
    public static ToolbarUtil create(Toolbar toolbar, AppCompatActivity activity) {
        return new ToolbarUtil(toolbar, activity);
    }

    public void setupToolbar() {
        // 左侧返回按钮没有单击事件时，默认关闭当前页面
        ImageView backIv = (ImageView) toolbar.getChildAt(0);
        // A listener set earlier through setLeftIcon or setLeftIconRes is kept, so those calls may
        // come before setupToolbar. The finish-on-click default is added only when child 0 has no
        // listener.
        if (!backIv.hasOnClickListeners()) {
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        // getSupportActionBar only returns this toolbar after setSupportActionBar, so the order
        // matters. Hiding the action bar title keeps it from showing next to the custom title in
        // child 1.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public ToolbarUtil hide() {
        // GONE removes the toolbar from layout so the space below it moves up.
        toolbar.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏返回按钮
     */
    public ToolbarUtil hideBackButton() {
        // INVISIBLE keeps the icon's space, so the title and right items do not shift.
        ImageView ivLeftBack = (ImageView) toolbar.getChildAt(0);
        ivLeftBack.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * Tints the drawable with the given color first. A null listener still replaces any existing
     * one with a listener that finishes the activity.
     */
    public ToolbarUtil setLeftIcon(Drawable drawable, int color, View.OnClickListener listener) {
        ImageView ivLeftBack = (ImageView) toolbar.getChildAt(0);
        ivLeftBack.setImageDrawable(TintDrawableHelper.tintWithColor(drawable, color));
        if (listener != null) {
            ivLeftBack.setOnClickListener(listener);
        } else {
            ivLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        return this;
    }

    public ToolbarUtil setLeftIconRes(Integer res, View.OnClickListener listener) {


        // Same as setLeftIcon but with a resource id and no tint.
        ImageView ivLeftBack = (ImageView) toolbar.getChildAt(0);
        ivLeftBack.setImageResource(res);

        if (listener != null) {
            ivLeftBack.setOnClickListener(listener);

        } else {
            ivLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        return this;
    }

    public ToolbarUtil setBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    public ToolbarUtil setBackgroundResource(int resid) {
        toolbar.setBackgroundResource(resid);
        return this;
    }

    /**
     * Only one of the right-side views is shown: giving an icon hides the text. A null res leaves
     * visibility and image unchanged, and a null listener keeps whatever listener was set before.
     */
    public ToolbarUtil setRightIcon(Integer res, View.OnClickListener listener) {
        TextView tvRight = (TextView) toolbar.getChildAt(2);
        ImageView ivRight = (ImageView) toolbar.getChildAt(3);

        if (res != null) {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(res);
        }

        if (listener != null) {
            ivRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边文字
     *
     * @param text     文字
     * @param listener 监听事件
     */
    public ToolbarUtil setRightText(String text, View.OnClickListener listener) {
        // Mirror of setRightIcon: non-null text shows the TextView and hides the icon, and null
        // arguments leave the current state alone.
        TextView tvRight = (TextView) toolbar.getChildAt(2);
        ImageView ivRight = (ImageView) toolbar.getChildAt(3);

        if (text != null) {
            tvRight.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
            tvRight.setText(text);
        }
        if (listener != null) {
            tvRight.setOnClickListener(listener);
        }
        return this;
    }

    public ToolbarUtil setRightTextColor(int color) {
        // Changes only the color, not visibility, so the text stays hidden until setRightText
        // shows it.
        TextView tvRight = (TextView) toolbar.getChildAt(2);
        tvRight.setTextColor(color);
        return this;
    }

    public ToolbarUtil setTitle(String title) {
        TextView tvCenterTitle = (TextView) toolbar.getChildAt(1);
        tvCenterTitle.setText(title);
        return this;
    }

    public ToolbarUtil setTitleColor(int color) {
        TextView tvCenterTitle = (TextView) toolbar.getChildAt(1);
        tvCenterTitle.setTextColor(color);
        return this;
    }
}
