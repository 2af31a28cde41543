/*
 * Wires the three clickable views of the gender choice screen to SelSexActivity.OnClick through
 * debounced listeners, keeping each view so unbind can detach them. No activity fields are bound,
 * so unbind only clears listeners and its own references, and it throws if called twice.
 */
package com.belromex.account.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;

public class SelSexActivity_ViewBinding implements Unbinder {
    public SelSexActivity target;

    public View skipView;

    public View maleView;

    public View femaleView;

    @UiThread
    public SelSexActivity_ViewBinding(SelSexActivity target) {
        // Searches the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelSexActivity_ViewBinding(final SelSexActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the OnClick method if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.skip_tv, "method 'OnClick'");
        skipView = view;
        // The listener passes the clicked view, which OnClick uses to tell skip, male and female
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.male_view, "method 'OnClick'");
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.female_view, "method 'OnClick'");
        femaleView = view;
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
        // Needs no local copy of target, since there are no activity fields to clear.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        skipView.setOnClickListener(null);
        skipView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
    }
}
