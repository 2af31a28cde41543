/*
 * Binds the register screen's views to RegisterActivity and routes their events to it. The
 * constructor looks up seven views under the given root and stores each in the activity field of
 * the same name. It attaches debounced click listeners that call OnClick with the clicked view, or
 * text watchers that call onTextChanged with the new text. Each view and watcher is also kept here
 * so unbind can later detach every listener and clear the activity's fields. unbind may run only
 * once per binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    /**
     * Kept only so unbind can remove the click listener; the typed reference lives in
     * target.login_tv.
     */
    public View loginTvView;

    public View phoneEtView;

    /**
     * Held so unbind can remove this exact watcher instance from the phone field.
     */
    public TextWatcher phoneEtTextWatcher;

    public View smsCodeEtView;

    public TextWatcher smsCodeEtTextWatcher;

    public View pwdEtView;

    public TextWatcher pwdEtTextWatcher;

    public View sendSmsTvView;

    public View protocolTvView;

    public View registerBtView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method when the id is
        // absent, and castView throws when the view is not a TextView. A layout mismatch therefore
        // fails here at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'OnClick'");
        target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
        loginTvView = view;
        // The listener captures the target parameter, not the field, so it keeps the activity
        // reachable until unbind removes it. Debouncing drops a repeat click that arrives before
        // the previous click's reset has been posted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_et, "field 'phone_et' and method 'onTextChanged'");
        target.phone_et = Utils.castView(view, R.id.phone_et, "field 'phone_et'", EditText.class);
        phoneEtView = view;
        // Only onTextChanged forwards, and it passes just the text, so the three fields share one
        // activity method that is not told which field changed.
        phoneEtTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(phoneEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.sms_code_et, "field 'sms_code_et' and method 'onTextChanged'");
        target.sms_code_et = Utils.castView(view, R.id.sms_code_et, "field 'sms_code_et'", EditText.class);
        smsCodeEtView = view;
        smsCodeEtTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(smsCodeEtTextWatcher);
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
        view = Utils.findRequiredView(source, R.id.send_sms_tv, "field 'send_sms_tv' and method 'OnClick'");
        target.send_sms_tv = Utils.castView(view, R.id.send_sms_tv, "field 'send_sms_tv'", TextView.class);
        sendSmsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocol_tv, "field 'protocol_tv' and method 'OnClick'");
        target.protocol_tv = Utils.castView(view, R.id.protocol_tv, "field 'protocol_tv'", TextView.class);
        protocolTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_bt, "field 'register_bt' and method 'OnClick'");
        target.register_bt = Utils.castView(view, R.id.register_bt, "field 'register_bt'", Button.class);
        registerBtView = view;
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
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws rather than repeating the cleanup
        // on nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer holds the layout's views after
        // unbinding.
        target.login_tv = null;
        target.phone_et = null;
        target.sms_code_et = null;
        target.pwd_et = null;
        target.send_sms_tv = null;
        target.protocol_tv = null;
        target.register_bt = null;

        // Each listener and watcher is removed from its view before the reference here is dropped,
        // since the anonymous listeners still hold the activity.
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
        phoneEtTextWatcher = null;
        phoneEtView = null;
        ((TextView) smsCodeEtView).removeTextChangedListener(smsCodeEtTextWatcher);
        smsCodeEtTextWatcher = null;
        smsCodeEtView = null;
        ((TextView) pwdEtView).removeTextChangedListener(pwdEtTextWatcher);
        pwdEtTextWatcher = null;
        pwdEtView = null;
        sendSmsTvView.setOnClickListener(null);
        sendSmsTvView = null;
        protocolTvView.setOnClickListener(null);
        protocolTvView = null;
        registerBtView.setOnClickListener(null);
        registerBtView = null;
    }
}
