/*
 * Binds LoginActivity's views and listeners. Each required view is found in the source view, cast
 * into the activity's field, and wired to OnClick, onTextChanged or onProtocolCheckedChanged.
 * Views and text watchers that carry listeners are also kept here, so unbind can detach those same
 * instances and clear the activity's fields. A missing id or a wrong view type throws during
 * binding.
 */
package com.belromex.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.account.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View registerView;

  public View phoneView;

  public TextWatcher phoneTextWatcher;

  public View pwdView;

  public TextWatcher pwdTextWatcher;

  public View loginView;

  public View protocolCheckView;

  public View forgetPwdView;

  public View wechatView;

  public View secverifyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'register_tv' and method 'OnClick'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.register_tv = Utils.castView(view, R.id.register_tv, "field 'register_tv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_et, "field 'phone_et' and method 'onTextChanged'");
    target.phone_et = Utils.castView(view, R.id.phone_et, "field 'phone_et'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards; it passes the text on and drops the position and count
    // arguments. The other two callbacks do nothing.
    phoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // The password field gets its own watcher, which calls the same onTextChanged. So either field
    // re-evaluates the login button.
    view = Utils.findRequiredView(source, R.id.pwd_et, "field 'pwd_et' and method 'onTextChanged'");
    target.pwd_et = Utils.castView(view, R.id.pwd_et, "field 'pwd_et'", EditText.class);
    pwdView = view;
    pwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    // protocol_tv gets no listener here, so it is not kept for unbind; its spans handle taps on
    // their own.
    target.protocol_tv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocol_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'login_bt' and method 'OnClick'");
    target.login_bt = Utils.castView(view, R.id.login_bt, "field 'login_bt'", Button.class);
    loginView = view;
    // Login, register, forgot-password, WeChat and one-tap views all route to the single OnClick,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_cb, "field 'protocol_cb' and method 'onProtocolCheckedChanged'");
    target.protocol_cb = Utils.castView(view, R.id.protocol_cb, "field 'protocol_cb'", CheckBox.class);
    protocolCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onProtocolCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'OnClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tv, "method 'OnClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secverify_tv, "method 'OnClick'");
    secverifyView = view;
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
    LoginActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's view references; the listener removal below
    // stops the views calling back into it.
    target.register_tv = null;
    target.phone_et = null;
    target.pwd_et = null;
    target.protocol_tv = null;
    target.login_bt = null;
    target.protocol_cb = null;

    registerView.setOnClickListener(null);
    registerView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    ((CompoundButton) protocolCheckView).setOnCheckedChangeListener(null);
    protocolCheckView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    secverifyView.setOnClickListener(null);
    secverifyView = null;
  }
}
