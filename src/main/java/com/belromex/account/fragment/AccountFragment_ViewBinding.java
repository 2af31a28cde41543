/*
 * Connects AccountFragment's annotated fields and click handlers to views found in the fragment's
 * root view. The constructor fills each field with a required lookup and attaches debounced
 * listeners that forward taps to OnClick or freeOnClick. unbind reverses all of it. The eight View
 * fields exist so unbind can remove those listeners. Binding and unbinding pair one to one: a
 * second unbind throws, and after unbind the fragment's view fields are null, so fragment code
 * that touches them must not run after that.
 */
package com.belromex.account.fragment;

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

public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    public AccountFragment target;
    public View userInfoView;
    public View bookPointView;
    public View myVoteView;
    public View openMemberView;
    public View rechargeView;
    public View shareAppView;
    public View noticeSettingView;
    public View aboutAppView;

    @UiThread
    public AccountFragment_ViewBinding(AccountFragment target, View source) {
        this.target = target;
        // Reused for each clickable view before that view is stored in its own field.
        View view;
        // findRequiredView throws IllegalStateException when the id is not in the layout, naming
        // the quoted field or method in the message. A layout change that drops a view therefore
        // fails here at binding rather than later.
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        // findRequiredViewAsType also casts, and fails if the view found is not a CircleImageView.
        target.user_avatar_iv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'user_avatar_iv'",
                CircleImageView.class);
        target.user_tv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'user_tv'",
                TextView.class);
        target.user_id_tv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'user_id_tv'",
                TextView.class);
        target.book_point_tv = Utils.findRequiredViewAsType(source, R.id.book_point_tv, "field 'book_point_tv'",
                TextView.class);
        target.book_vote_tv = Utils.findRequiredViewAsType(source, R.id.book_vote_tv, "field 'book_vote_tv'",
                TextView.class);
        target.account_recycler = Utils.findRequiredViewAsType(source, R.id.account_recycler, "field 'account_recycler'",
                RecyclerView.class);
        target.free_layout = Utils.findRequiredView(source, R.id.free_layout, "field 'free_layout'");
        target.paid_layout = Utils.findRequiredView(source, R.id.paid_layout, "field 'paid_layout'");
        // The description names the handler, so a missing user_info_view is reported against
        // OnClick.
        view = Utils.findRequiredView(source, R.id.user_info_view, "method 'OnClick'");
        userInfoView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted
        // re-enable has run, so a quick double tap navigates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_point_view, "method 'OnClick'");
        bookPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_vote_view, "method 'OnClick'");
        myVoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_member_view, "method 'OnClick'");
        openMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // recharge_bt is kept in rechargeView, and unbind clears it under that name.
        view = Utils.findRequiredView(source, R.id.recharge_bt, "method 'OnClick'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The last three views forward to freeOnClick; with the five above, they cover exactly the
        // ids in AccountFragment's two @OnClick annotations.
        view = Utils.findRequiredView(source, R.id.share_app_view, "method 'freeOnClick'");
        shareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.freeOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_setting_view, "method 'freeOnClick'");
        noticeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.freeOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_app_view, "method 'freeOnClick'");
        aboutAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.freeOnClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fragment's fields means the fragment no longer holds views from the
        // torn-down layout.
        target.parent_layout = null;
        target.user_avatar_iv = null;
        target.user_tv = null;
        target.user_id_tv = null;
        target.book_point_tv = null;
        target.book_vote_tv = null;
        target.account_recycler = null;
        target.free_layout = null;
        target.paid_layout = null;
        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would otherwise stay attached to the views.
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        bookPointView.setOnClickListener(null);
        bookPointView = null;
        myVoteView.setOnClickListener(null);
        myVoteView = null;
        openMemberView.setOnClickListener(null);
        openMemberView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        noticeSettingView.setOnClickListener(null);
        noticeSettingView = null;
        aboutAppView.setOnClickListener(null);
        aboutAppView = null;
    }
}
