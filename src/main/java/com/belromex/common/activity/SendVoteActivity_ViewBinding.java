/*
 * Binds SendVoteActivity's ticket text and three choice views, and routes clicks. The choice views
 * go to selOnClick, while detail_tv, confirm_bt and trans_layout go to OnClick. Views bound only
 * for clicks are held in this object's own fields so unbind can remove their listeners. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * Each lookup throws if its id is absent, with the field or method named in the message.
 */
package com.belromex.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;

public class SendVoteActivity_ViewBinding implements Unbinder {
    public SendVoteActivity target;

    public View oneView;
    public View twoView;
    public View allView;
    public View detailTv;
    public View confirmBt;
    public View transLayout;

    @UiThread
    public SendVoteActivity_ViewBinding(SendVoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendVoteActivity_ViewBinding(final SendVoteActivity target, View source) {
        this.target = target;

        // Reused for every lookup. Each view is stored and given its listener before the next
        // lookup overwrites this variable.
        View view;
        target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
        // Each choice view is stored twice: in the activity for its selection state, and here so
        // unbind can still reach it after nulling the activity's copy.
        view = Utils.findRequiredView(source, R.id.one_view, "field 'one_view' and method 'selOnClick'");
        target.one_view = view;
        oneView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_view, "field 'two_view' and method 'selOnClick'");
        target.two_view = view;
        twoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_view, "field 'all_view' and method 'selOnClick'");
        target.all_view = view;
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_tv, "method 'OnClick'");
        detailTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'OnClick'");
        confirmBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.trans_layout, "method 'OnClick'");
        transLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendVoteActivity target = this.target;
        // this.target is cleared right after this check, so a second unbind fails here instead of
        // touching nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.num_tv = null;
        target.one_view = null;
        target.two_view = null;
        target.all_view = null;

        oneView.setOnClickListener(null);
        oneView = null;
        twoView.setOnClickListener(null);
        twoView = null;
        allView.setOnClickListener(null);
        allView = null;
        detailTv.setOnClickListener(null);
        detailTv = null;
        confirmBt.setOnClickListener(null);
        confirmBt = null;
        transLayout.setOnClickListener(null);
        transLayout = null;
    }
}
