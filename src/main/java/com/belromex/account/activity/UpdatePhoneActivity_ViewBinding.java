/*
 * Binds UpdatePhoneActivity's read-only phone line, the old and new code fields, the new phone
 * field and three buttons. Only the buttons get listeners; the edit fields are plain assignments
 * with no text watchers. The submit button is bound only for its click and has no activity field.
 * That is why unbind clears six fields but three listeners.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;

/**
 * Binds UpdatePhoneActivity's phone line, the code and phone fields and the three buttons, which
 * all go to OnClick. unbind() reverses each step and throws if called twice.
 */
public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    public UpdatePhoneActivity target;

    public View oldSendSmsTvView;

    public View newSendSmsTvView;

    /**
     * The only reference to the submit view, since the activity has no field for it. unbind needs
     * it to clear the listener.
     */
    public View submitBtView;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        // The plain lookups come first. Each throws if its id is absent or its view is not the
        // expected type, before any listener is attached.
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.old_sms_code_et = Utils.findRequiredViewAsType(source, R.id.old_sms_code_et, "field 'old_sms_code_et'", EditText.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.new_sms_code_et = Utils.findRequiredViewAsType(source, R.id.new_sms_code_et, "field 'new_sms_code_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.old_send_sms_tv, "field 'old_send_sms_tv' and method 'OnClick'");
        target.old_send_sms_tv = Utils.castView(view, R.id.old_send_sms_tv, "field 'old_send_sms_tv'", TextView.class);
        oldSendSmsTvView = view;
        // Both send buttons and the submit button share target.OnClick, which has to tell them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_send_sms_tv, "field 'new_send_sms_tv' and method 'OnClick'");
        target.new_send_sms_tv = Utils.castView(view, R.id.new_send_sms_tv, "field 'new_send_sms_tv'", TextView.class);
        newSendSmsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The description names only the method, so a missing submit_bt is reported as needed by
        // OnClick.
        view = Utils.findRequiredView(source, R.id.submit_bt, "method 'OnClick'");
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
        UpdatePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_tv = null;
        target.old_sms_code_et = null;
        target.phone_et = null;
        target.new_sms_code_et = null;
        target.old_send_sms_tv = null;
        target.new_send_sms_tv = null;

        // The listeners are cleared through the saved views, because the activity's button fields
        // are already null at this point.
        oldSendSmsTvView.setOnClickListener(null);
        oldSendSmsTvView = null;
        newSendSmsTvView.setOnClickListener(null);
        newSendSmsTvView = null;
        submitBtView.setOnClickListener(null);
        submitBtView = null;
    }
}
