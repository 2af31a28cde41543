/*
 * Wires BindPhoneActivity's four views. It stores each reference on the activity, attaches a
 * TextWatcher to each edit field and a debounced click listener to each button, and keeps its own
 * references to those views and watchers. The kept references let unbind detach exactly the
 * listener objects it attached, because removeTextChangedListener needs the same watcher instance.
 * Views are bound in the order phone, code, send, submit, and a missing or wrongly typed view
 * throws before the later ones are bound.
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
 * Binds BindPhoneActivity's phone and code fields, which call onTextChanged, and its two buttons,
 * which call OnClick. unbind() reverses each step and throws if called twice.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity target;

    /**
     * Kept beside its watcher, so unbind can still remove this exact listener after
     * target.phone_et is nulled.
     */
    public View phoneEtView;

    public TextWatcher phoneEtTextWatcher;

    public View smsCodeEtView;

    public TextWatcher smsCodeEtTextWatcher;

    /**
     * Kept so unbind can clear the click listener even though target.send_sms_tv has already been
     * nulled.
     */
    public View sendSmsTvView;

    public View submitBtView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        // The listeners below capture this final parameter, not the field. Nulling the field in
        // unbind therefore does not stop them; only removing them does.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.phone_et, "field 'phone_et' and method 'onTextChanged'");
        target.phone_et = Utils.castView(view, R.id.phone_et, "field 'phone_et'", EditText.class);
        phoneEtView = view;
        // Only onTextChanged forwards, and it passes just the new text. The start, before and
        // count values are dropped, and the other two callbacks are empty.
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
        view = Utils.findRequiredView(source, R.id.send_sms_tv, "field 'send_sms_tv' and method 'OnClick'");
        target.send_sms_tv = Utils.castView(view, R.id.send_sms_tv, "field 'send_sms_tv'", TextView.class);
        sendSmsTvView = view;
        // Clicks are debounced: a click that arrives before the main thread re-enables clicks
        // after the first one is ignored, so a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submit_bt' and method 'OnClick'");
        target.submit_bt = Utils.castView(view, R.id.submit_bt, "field 'submit_bt'", Button.class);
        submitBtView = view;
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
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled before any listener is removed. The removals use this
        // binder's own saved view and watcher references, which is why those were kept.
        target.phone_et = null;
        target.sms_code_et = null;
        target.send_sms_tv = null;
        target.submit_bt = null;

        ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
        phoneEtTextWatcher = null;
        phoneEtView = null;
        ((TextView) smsCodeEtView).removeTextChangedListener(smsCodeEtTextWatcher);
        smsCodeEtTextWatcher = null;
        smsCodeEtView = null;
        sendSmsTvView.setOnClickListener(null);
        sendSmsTvView = null;
        submitBtView.setOnClickListener(null);
        submitBtView = null;
    }
}
