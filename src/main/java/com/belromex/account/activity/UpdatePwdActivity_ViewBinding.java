/*
 * Binds UpdatePwdActivity's old, new and confirm password fields, each with its own TextWatcher
 * that calls onTextChanged, and its submit button with a debounced click that calls OnClick. Each
 * view and watcher is also saved here. That lets unbind null the activity's four fields first and
 * still detach the exact listener objects afterwards. Binding stops with an exception at the first
 * view that is missing or of the wrong type.
 */
package com.belromex.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;

/**
 * Binds UpdatePwdActivity's three password fields, which call onTextChanged, and its submit button.
 * unbind() reverses each step and throws if called twice.
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
    public UpdatePwdActivity target;

    /**
     * Saved next to its watcher, because removeTextChangedListener needs the same view and the
     * same watcher instance.
     */
    public View oldPwdEtView;

    public TextWatcher oldPwdEtTextWatcher;

    public View pwdEtView;

    public TextWatcher pwdEtTextWatcher;

    public View confirmPwdEtView;

    public TextWatcher confirmPwdEtTextWatcher;

    /**
     * Held so unbind can clear the click listener after target.submit_bt is nulled.
     */
    public View submitBtView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // The window's decor view is the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        // The listeners capture the final parameter, so they keep reaching the activity until
        // unbind detaches them.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.old_pwd_et, "field 'old_pwd_et' and method 'onTextChanged'");
        target.old_pwd_et = Utils.castView(view, R.id.old_pwd_et, "field 'old_pwd_et'", EditText.class);
        oldPwdEtView = view;
        // Only the during-change callback forwards, with just the current text. Since the activity
        // reads all fields again, it does not matter which field fired.
        oldPwdEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(oldPwdEtTextWatcher);
        // The new-password field gets its own watcher instance rather than a shared one, so unbind
        // can remove each watcher from its own view.
        view = Utils.findRequiredView(source, R.id.pwd_et, "field 'pwd_et' and method 'onTextChanged'");
        target.pwd_et = Utils.castView(view, R.id.pwd_et, "field 'pwd_et'", EditText.class);
        pwdEtView = view;
        pwdEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(pwdEtTextWatcher);
        // A third watcher of the same shape. A change in the confirmation alone can enable submit
        // once the other two fields have text.
        view = Utils.findRequiredView(source, R.id.confirm_pwd_et, "field 'confirm_pwd_et' and method 'onTextChanged'");
        target.confirm_pwd_et = Utils.castView(view, R.id.confirm_pwd_et, "field 'confirm_pwd_et'", EditText.class);
        confirmPwdEtView = view;
        confirmPwdEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(confirmPwdEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submit_bt' and method 'OnClick'");
        target.submit_bt = Utils.castView(view, R.id.submit_bt, "field 'submit_bt'", Button.class);
        submitBtView = view;
        // Debounced: a tap that arrives before the main thread re-enables clicks is dropped, so
        // one fast double tap sends a single update request.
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
        UpdatePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first, then the listeners through the saved references. Each
        // watcher is removed from the same view it was added to.
        target.old_pwd_et = null;
        target.pwd_et = null;
        target.confirm_pwd_et = null;
        target.submit_bt = null;

        ((TextView) oldPwdEtView).removeTextChangedListener(oldPwdEtTextWatcher);
        oldPwdEtTextWatcher = null;
        oldPwdEtView = null;
        ((TextView) pwdEtView).removeTextChangedListener(pwdEtTextWatcher);
        pwdEtTextWatcher = null;
        pwdEtView = null;
        ((TextView) confirmPwdEtView).removeTextChangedListener(confirmPwdEtTextWatcher);
        confirmPwdEtTextWatcher = null;
        confirmPwdEtView = null;
        submitBtView.setOnClickListener(null);
        submitBtView = null;
    }
}
