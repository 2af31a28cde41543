/*
 * Binds UnlockIPActivity's code image, code field and confirm button. Clicks on the image and the
 * button go to OnClick, and text edits in the field go to onTextChanged. Each view is found as a
 * plain View and then cast to its field type, so a wrong widget type fails with the field named.
 * The raw views and the text watcher are kept here so unbind can detach them after clearing the
 * activity's fields. A second unbind throws.
 */
package com.belromex.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;

public class UnlockIPActivity_ViewBinding implements Unbinder {
    public UnlockIPActivity target;

    public View ipCodeIv;
    public View codeEt;
    public TextWatcher codeEtTextWatcher;
    public View confirmBt;

    @UiThread
    public UnlockIPActivity_ViewBinding(UnlockIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockIPActivity_ViewBinding(final UnlockIPActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ip_code_iv, "field 'ip_code_iv' and method 'OnClick'");
        // castView throws if the found view is not an ImageView, reporting field 'ip_code_iv'.
        target.ip_code_iv = Utils.castView(view, R.id.ip_code_iv, "field 'ip_code_iv'", ImageView.class);
        ipCodeIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_et, "field 'code_et' and method 'onTextChanged'");
        target.code_et = Utils.castView(view, R.id.code_et, "field 'code_et'", EditText.class);
        codeEt = view;
        // Only onTextChanged forwards to the activity, and it passes just the new text. The other
        // two callbacks do nothing. The watcher is attached right after it is built.
        codeEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(codeEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirm_bt' and method 'OnClick'");
        target.confirm_bt = Utils.castView(view, R.id.confirm_bt, "field 'confirm_bt'", Button.class);
        confirmBt = view;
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
        UnlockIPActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ip_code_iv = null;
        target.code_et = null;
        target.confirm_bt = null;

        ipCodeIv.setOnClickListener(null);
        ipCodeIv = null;
        ((TextView) codeEt).removeTextChangedListener(codeEtTextWatcher);
        // The watcher is removed from the field before this reference is dropped, because nulling
        // it alone would leave it attached to the EditText.
        codeEtTextWatcher = null;
        codeEt = null;
        confirmBt.setOnClickListener(null);
        confirmBt = null;
    }
}
