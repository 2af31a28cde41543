/*
 * Binds the set-password screen's two password fields and its submit button to SetPwdActivity.
 * Each field gets a text watcher that forwards the new text to onTextChanged, and the button gets
 * a debounced listener that calls the no-argument OnClick. The views and watchers are kept so
 * unbind can remove each listener and null the activity's three fields. A second unbind throws.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
    public SetPwdActivity target;

    public View pwdEtView;

    public TextWatcher pwdEtTextWatcher;

    public View confirmPwdEtView;

    public TextWatcher confirmPwdEtTextWatcher;

    public View submitBtView;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // Resolves views under the decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if pwd_et is missing, and castView throws if it is not an EditText.
        view = Utils.findRequiredView(source, R.id.pwd_et, "field 'pwd_et' and method 'onTextChanged'");
        target.pwd_et = Utils.castView(view, R.id.pwd_et, "field 'pwd_et'", EditText.class);
        pwdEtView = view;
        // The before and after callbacks are empty; only onTextChanged reaches the activity.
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
        view = Utils.findRequiredView(source, R.id.confirm_pwd_et, "field 'confirm_pwd_et' and method 'onTextChanged'");
        target.confirm_pwd_et = Utils.castView(view, R.id.confirm_pwd_et, "field 'confirm_pwd_et'", EditText.class);
        confirmPwdEtView = view;
        // A separate watcher instance is needed because removeTextChangedListener removes by
        // instance from each view.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // OnClick takes no view, since this button is its only binding.
                target.OnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of touching nulled views.
        this.target = null;

        target.pwd_et = null;
        target.confirm_pwd_et = null;
        target.submit_bt = null;

        ((TextView) pwdEtView).removeTextChangedListener(pwdEtTextWatcher);
        // The watcher is removed before it is dropped, because it captures the activity and would
        // otherwise keep reacting to edits.
        pwdEtTextWatcher = null;
        pwdEtView = null;
        ((TextView) confirmPwdEtView).removeTextChangedListener(confirmPwdEtTextWatcher);
        confirmPwdEtTextWatcher = null;
        confirmPwdEtView = null;
        submitBtView.setOnClickListener(null);
        submitBtView = null;
    }
}
