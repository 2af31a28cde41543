/*
 * Collects a new password twice and submits it together with the mobile number and SMS code passed
 * in through route extras. The submit button stays disabled until both fields hold text.
 * onPasswordSet, the contract's success callback, shows a toast and opens the login route.
 */
package com.belromex.account.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.SetPwdPresenter;
import com.belromex.account.presenter.contract.SetPwdContract;
import com.belromex.base.base.BaseActivity;

@Route(path = "/account/setPwd")
public class SetPwdActivity extends BaseActivity<SetPwdPresenter> implements SetPwdContract.View {

    @BindView(R2.id.pwd_et)
    public EditText pwd_et;
    @BindView(R2.id.confirm_pwd_et)
    public EditText confirm_pwd_et;
    @BindView(R2.id.submit_bt)
    public Button submit_bt;

    /**
     * Set by ARouter injection from the intent extras; null if the caller did not pass them.
     */
    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "verifySms")
    public String verifySms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setupToolbar();
    }

    @OnClick(R2.id.submit_bt)
    public void OnClick() {
        // Both entries go to the presenter unchanged; no comparison of them happens in this class.
        presenter.setPassword(mobile, verifySms, getViewText(pwd_et), getViewText(confirm_pwd_et));
    }

    @Override
    public void onPasswordSet() {
        showToast("修改成功");
        navigateTo("/account/login");
    }

    @OnTextChanged(value = {R2.id.pwd_et, R2.id.confirm_pwd_et}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // The text argument is ignored because one callback serves both fields, so both are
        // reread. For example, text in the password field with an empty confirm field keeps the
        // button disabled.
        submit_bt.setEnabled(!BaseActivity.isAnyEmpty(getViewText(pwd_et), getViewText(confirm_pwd_et)));
    }
}
