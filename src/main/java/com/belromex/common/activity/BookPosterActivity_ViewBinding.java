/*
 * The pager goes to the activity's poster_vp, while the four click views are held only by this
 * binder, since the activity has no fields for them. Each click passes through a debouncing
 * listener to onClick, which tells the four apart by view id. The one-argument constructor
 * searches the window decor view, so it needs the activity's content to be set already. unbind
 * nulls the pager field and detaches all four listeners, and works once.
 */
package com.belromex.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;

/**
 * Binds the poster pager of BookPosterActivity and routes its four click targets to its single
 * onClick.
 */
public class BookPosterActivity_ViewBinding implements Unbinder {
    public BookPosterActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    public View shareSaveLin;
    public View shareMomentsLin;
    public View shareWechatLin;
    public View cancelBt;

    @UiThread
    public BookPosterActivity_ViewBinding(BookPosterActivity target) {
        // Every id in the activity's layout can be found under the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookPosterActivity_ViewBinding(final BookPosterActivity target, View source) {
        this.target = target;

        View view;
        // Throws when poster_vp is absent or is not a ViewPager.
        target.poster_vp = Utils.findRequiredViewAsType(source, R.id.poster_vp, "field 'poster_vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.share_pic_save_lin, "method 'onClick'");
        shareSaveLin = view;
        // Clicks arriving before the debounce resets are dropped, so a double tap saves or shares
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_pic_wechat_moments_lin, "method 'onClick'");
        shareMomentsLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_pic_wechat_lin, "method 'onClick'");
        shareWechatLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'onClick'");
        cancelBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookPosterActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.poster_vp = null;

        // The listeners capture target, so detaching them stops the views from keeping the
        // activity reachable.
        shareSaveLin.setOnClickListener(null);
        shareSaveLin = null;
        shareMomentsLin.setOnClickListener(null);
        shareMomentsLin = null;
        shareWechatLin.setOnClickListener(null);
        shareWechatLin = null;
        cancelBt.setOnClickListener(null);
        cancelBt = null;
    }
}
