/*
 * Runs phone registration, where the user enters a phone number, an SMS code and a password.
 * Sending a code goes to the presenter, which calls back onCodeSent to start a countdown on the
 * send label. Register sends all three texts, and onRegisterSuccess posts login and register
 * events on RxBus, opens the main screen and closes this one. The register button stays enabled
 * only while none of the three fields is empty.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.RegisterPresenter;
import com.belromex.account.presenter.contract.RegisterContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.util.TextUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;

/**
 * 注册
 */
@Route(path = "/account/register")
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R2.id.phone_et)
    public EditText phone_et;
    @BindView(R2.id.pwd_et)
    public EditText pwd_et;
    @BindView(R2.id.sms_code_et)
    public EditText sms_code_et;
    @BindView(R2.id.login_tv)
    public TextView login_tv;
    @BindView(R2.id.protocol_tv)
    public TextView protocol_tv;
    @BindView(R2.id.register_bt)
    public Button register_bt;
    @BindView(R2.id.send_sms_tv)
    public TextView send_sms_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initOther() {
        super.initOther();

        toolbarUtil.setupToolbar();

        // Only the trailing action words of each label are highlighted.
        login_tv.setText(TextUtil.highlight("已有账号，去登录", "去登录"));
        protocol_tv.setText(TextUtil.highlight("注册账户代表您同意《注册协议》", "《注册协议》"));
    }

    @OnClick({R2.id.login_tv, R2.id.send_sms_tv, R2.id.protocol_tv, R2.id.register_bt})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.login_tv) {
            // The login screen opens and this screen closes, so going back does not return to
            // registration.
            navigateTo("/account/login").finish();
        } else if (id == R.id.send_sms_tv) {
            presenter.sendRegisterCode(getViewText(phone_et));
        } else if (id == R.id.protocol_tv) {
            // The agreement opens in the shared web view with the general page type.
            navigateTo("/common/webView", new ARouterParams().append("pageType", "general"));
        } else if (id == R.id.register_bt) {
            presenter.register(getViewText(phone_et), getViewText(sms_code_et), getViewText(pwd_et));
        }
    }

    @Override
    public void onRegisterSuccess() {
        showToast("注册成功");

        // Login is posted before register, so subscribers receive the events in that order.
        RxBus.getInstance().post(new CommonEvent("app_user_login"));
        RxBus.getInstance().post(new CommonEvent("app_user_register"));

        navigateTo("/main/main").finish();
    }

    @Override
    public void onCodeSent() {
        startCountDown(send_sms_tv);
    }

    /**
     * Runs on any text change in any of the three fields.
     */
    @OnTextChanged(value = {R2.id.phone_et, R2.id.sms_code_et, R2.id.pwd_et}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // isAnyEmpty decides whether the button is enabled; for example, phone "abc", an empty
        // code and password "x" leave it disabled until a code is typed.
        register_bt.setEnabled(!isAnyEmpty(getViewText(phone_et), getViewText(sms_code_et), getViewText(pwd_et)));
    }
}
