/*
 * Binds the settings screen's views to SettingsActivity. mobile_tv and other_setting_layout are
 * stored in the activity's fields, while five clickable views get debounced listeners that pass
 * the clicked view to OnClick. Those five views are held here only so unbind can remove their
 * listeners. unbind also nulls the two activity fields and throws if called a second time.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    /**
     * Clickable views are kept only for listener removal; the activity has no fields for them.
     */
    public View mobileView;

    public View updatePwdView;

    public View noticeSettingView;

    public View aboutAppView;

    public View switchAccountView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, and throws if mobile_tv is
        // missing or is not a TextView.
        target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
        // Kept as a plain View, since the activity only hides or shows it.
        target.other_setting_layout = Utils.findRequiredView(source, R.id.other_setting_layout, "field 'other_setting_layout'");
        view = Utils.findRequiredView(source, R.id.mobile_view, "method 'OnClick'");
        mobileView = view;
        // Every click listener calls the same OnClick, which branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_pwd_tv, "method 'OnClick'");
        updatePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_setting_tv, "method 'OnClick'");
        noticeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_app_tv, "method 'OnClick'");
        aboutAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_account_tv, "method 'OnClick'");
        switchAccountView = view;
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
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before cleanup makes a repeated unbind fail fast.
        this.target = null;

        target.mobile_tv = null;
        target.other_setting_layout = null;

        // Listeners hold the activity through the captured target parameter, so each is removed
        // before the reference is dropped.
        mobileView.setOnClickListener(null);
        mobileView = null;
        updatePwdView.setOnClickListener(null);
        updatePwdView = null;
        noticeSettingView.setOnClickListener(null);
        noticeSettingView = null;
        aboutAppView.setOnClickListener(null);
        aboutAppView = null;
        switchAccountView.setOnClickListener(null);
        switchAccountView = null;
    }
}
