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
import com.belromex.account.presenter.ForgetPwdPresenter;
import com.belromex.account.presenter.contract.ForgetPwdContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.constant.Extras;
import com.belromex.framework.util.ARouterParams;

/**
 * 忘记密码: the reset code is sent to the phone, then the phone and the code go on to the
 * set-password screen, where the server checks the code.
 */
@Route(path = "/account/forgetPwd")
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {
    @BindView(R2.id.phone_et)
    public EditText phone_et;
    @BindView(R2.id.sms_code_et)
    public EditText sms_code_et;
    @BindView(R2.id.send_sms_tv)
    public TextView send_sms_tv;
    @BindView(R2.id.next_bt)
    public Button next_bt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("忘记密码").setupToolbar();
    }

    @OnClick({R2.id.send_sms_tv, R2.id.next_bt})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.send_sms_tv) {
            // Nothing disables the send button, so the phone text may be empty here.
            presenter.sendResetCode(getViewText(phone_et));
        } else if (id == R.id.next_bt) {
            // The code is not checked on this screen. Both texts go to set-password as extras, and
            // this screen closes, so Back does not return here.
            navigateTo("/account/setPwd", new ARouterParams()
                    .append(Extras.mobileKey, getViewText(phone_et))
                    .append(Extras.verifySmsKey, getViewText(sms_code_et))).finish();
        }
    }

    @Override
    public void onPasswordReset() {
        // The reset code is on its way: the send button counts down before it can be used again.
        startCountDown(send_sms_tv);
    }

    @OnTextChanged(value = {R2.id.phone_et, R2.id.sms_code_et}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // next_bt is enabled only when the phone and code fields both hold text. Either field's
        // edit rereads both.
        next_bt.setEnabled(!isAnyEmpty(getViewText(phone_et), getViewText(sms_code_et)));
    }
}
