/*
 * Binds RechargeActivity's views into its public fields and routes two clicks, submit and the
 * recharge-gear entry, to its OnClick(View), which tells them apart by view id. Each clickable
 * view is also kept here so unbind can detach its listener. unbind then clears the fields and both
 * references, and may run only once.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;

/**
 * 账号充值
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    public RechargeActivity target;

    public View submitBtView;
    public View rechargeGearView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.recharge_tip_tv = Utils.findRequiredViewAsType(source, R.id.recharge_tip_tv, "field 'recharge_tip_tv'", TextView.class);
        target.user_point_tv = Utils.findRequiredViewAsType(source, R.id.user_point_tv, "field 'user_point_tv'", TextView.class);
        // The submit view is looked up once and used both as the submit_bt field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submit_bt' and method 'OnClick'");
        // castView throws if the view with this id is not a Button.
        target.submit_bt = Utils.castView(view, R.id.submit_bt, "field 'submit_bt'", Button.class);
        submitBtView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on submit does not call
        // OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The recharge-gear view is only clickable; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.recharge_gear, "method 'OnClick'");
        rechargeGearView = view;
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
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.recycler_view = null;
        target.recharge_tip_tv = null;
        target.user_point_tv = null;
        target.submit_bt = null;

        // The listeners are removed because each anonymous listener holds a reference to the
        // activity.
        submitBtView.setOnClickListener(null);
        submitBtView = null;
        rechargeGearView.setOnClickListener(null);
        rechargeGearView = null;
    }
}
