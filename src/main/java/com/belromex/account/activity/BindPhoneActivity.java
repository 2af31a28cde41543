/*
 * Collects a phone number and an SMS code and asks the presenter either to send the code or to
 * bind the number. It reacts to the presenter's two callbacks: onCodeSent starts the send button's
 * countdown, and onBindSuccess updates the stored user, posts an update event and opens the main
 * route. The submit button is enabled only while both fields have text, and that is checked again
 * on every edit of either field.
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
import com.belromex.account.presenter.BindPhonePresenter;
import com.belromex.account.presenter.contract.BindPhoneContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.UserInfoBean;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;

/**
 * 绑定手机号: after a WeChat login whose account has no phone yet.
 */
@Route(path = "/account/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {
    @BindView(R2.id.phone_et)
    public EditText phone_et;
    @BindView(R2.id.sms_code_et)
    public EditText sms_code_et;
    @BindView(R2.id.send_sms_tv)
    public TextView send_sms_tv;
    @BindView(R2.id.submit_bt)
    public Button submit_bt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("绑定手机号").setupToolbar();
    }

    /**
     * One handler serves both clickable views and tells them apart by view id. Any other id does
     * nothing.
     */
    @OnClick({R2.id.send_sms_tv, R2.id.submit_bt})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.send_sms_tv) {
            presenter.sendVerifyCode(getViewText(phone_et));
        } else if (id == R.id.submit_bt) {
            presenter.bindPhone(getViewText(phone_et), getViewText(sms_code_et));
        }
    }

    @Override
    public void onCodeSent() {
        startCountDown(send_sms_tv);
    }

    @Override
    public void onBindSuccess() {
        // The stored user gets the bound number before the event, as on the change-phone screen.
        UserInfoBean userInfoBean = userDao.getUserInfo();
        if (userInfoBean != null) {
            // The number is read again from the field here, so it is the field's text at the time
            // of success, not necessarily the text that was sent.
            userInfoBean.setMobile(getViewText(phone_et));
            userDao.saveUserInfo(userInfoBean);
        }
        showToast("绑定成功");
        RxBus.getInstance().post(new CommonEvent("app_user_login_update_data"));
        navigateTo("/main/main").finish();
    }

    @OnTextChanged(value = {R2.id.phone_et, R2.id.sms_code_et}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // The CharSequence passed in is ignored. Both fields are read again, so the state is right
        // whichever field changed.
        submit_bt.setEnabled(!isAnyEmpty(getViewText(phone_et), getViewText(sms_code_et)));
    }
}
