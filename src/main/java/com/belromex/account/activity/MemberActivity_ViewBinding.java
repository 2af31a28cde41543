/*
 * Binds the member-center screen's views onto a MemberActivity and wires one click. The
 * constructor looks up each required view by id in the source view and writes it into the
 * activity's public fields. It then attaches a debounced listener to the confirm layout that calls
 * the activity's no-argument OnClick. unbind reverses this by clearing those fields, detaching the
 * listener and dropping both references, and it may run only once per binding.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;
import com.belromex.base.widget.CircleImageView;

/**
 * 会员中心
 */
public class MemberActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    public MemberActivity target;

    public View confimLayoutView;

    /**
     * Binds against the window's decor view, so every required id must be found somewhere in the
     * activity's view tree, or the lookup throws.
     */
    @UiThread
    public MemberActivity_ViewBinding(MemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberActivity_ViewBinding(final MemberActivity target, View source) {
        this.target = target;

        View view;
        target.card_view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view'");
        target.expired_date_tv = Utils.findRequiredViewAsType(source, R.id.expired_date_tv, "field 'expired_date_tv'", TextView.class);
        target.expired_desc_tv = Utils.findRequiredViewAsType(source, R.id.expired_desc_tv, "field 'expired_desc_tv'", TextView.class);
        target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", CircleImageView.class);
        target.confim_tv = Utils.findRequiredViewAsType(source, R.id.confim_tv, "field 'confim_tv'", TextView.class);
        target.member_amount_tv = Utils.findRequiredViewAsType(source, R.id.member_amount_tv, "field 'member_amount_tv'", TextView.class);
        target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.member_type_rec = Utils.findRequiredViewAsType(source, R.id.member_type_rec, "field 'member_type_rec'", RecyclerView.class);
        // The confirm layout is written into no activity field; it is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.confim_layout, "method 'OnClick'");
        confimLayoutView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap does not run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the exception above.
        this.target = null;

        target.card_view = null;
        target.expired_date_tv = null;
        target.expired_desc_tv = null;
        target.avatar_iv = null;
        target.confim_tv = null;
        target.member_amount_tv = null;
        target.unit_tv = null;
        target.recycler_view = null;
        target.member_type_rec = null;

        confimLayoutView.setOnClickListener(null);
        confimLayoutView = null;
    }
}
