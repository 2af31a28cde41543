/*
 * Takes the old password, the new one and its confirmation, and hands all three to the presenter's
 * updatePassword. When onPasswordUpdated is called it shows a toast and closes the screen. Submit
 * is enabled only while none of the three fields is empty, and that is checked again after every
 * edit in any of them.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.UpdatePwdPresenter;
import com.belromex.account.presenter.contract.UpdatePwdContract;
import com.belromex.base.base.BaseActivity;

/**
 * 修改密码
 */
@Route(path = "/account/updatePwd")
public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdContract.View {
    @BindView(R2.id.old_pwd_et)
    public EditText old_pwd_et;
    @BindView(R2.id.pwd_et)
    public EditText pwd_et;
    @BindView(R2.id.confirm_pwd_et)
    public EditText confirm_pwd_et;
    @BindView(R2.id.submit_bt)
    public Button submit_bt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("修改密码").setupToolbar();
    }

    @OnClick(R2.id.submit_bt)
    public void OnClick(View view) {
        // The three texts are passed in the order old, new, confirm, exactly as read from the
        // fields.
        presenter.updatePassword(getViewText(old_pwd_et), getViewText(pwd_et), getViewText(confirm_pwd_et));
    }

    @Override
    public void onPasswordUpdated() {
        showToast("修改成功");
        finish();
    }

    @OnTextChanged(value = {R2.id.old_pwd_et, R2.id.pwd_et, R2.id.confirm_pwd_et}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // Reading all three fields, not just s, keeps the state right whichever field fired.
        submit_bt.setEnabled(!isAnyEmpty(getViewText(old_pwd_et), getViewText(pwd_et), getViewText(confirm_pwd_et)));
    }
}
