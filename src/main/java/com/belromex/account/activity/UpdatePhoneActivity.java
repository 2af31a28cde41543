/*
 * Changes the account's bound phone number. It asks the presenter to send a code to the current
 * stored number and another to the newly typed number, each with its own label and countdown tag,
 * then submits both codes with the new number. When the contract's showNewPhone callback arrives,
 * it writes the number into the stored user, saves it, posts an update event and closes.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.UpdatePhonePresenter;
import com.belromex.account.presenter.contract.UpdatePhoneContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.UserInfoBean;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;

import java.text.MessageFormat;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@Route(path = "/account/updatePhone")
public class UpdatePhoneActivity extends BaseActivity<UpdatePhonePresenter> implements UpdatePhoneContract.View {

    @BindView(R2.id.phone_tv)
    public TextView phone_tv;
    @BindView(R2.id.old_sms_code_et)
    public EditText old_sms_code_et;
    @BindView(R2.id.phone_et)
    public EditText phone_et;
    @BindView(R2.id.new_sms_code_et)
    public EditText new_sms_code_et;
    @BindView(R2.id.old_send_sms_tv)
    public TextView old_send_sms_tv;
    @BindView(R2.id.new_send_sms_tv)
    public TextView new_send_sms_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setupToolbar();
        // Shows the stored mobile inserted into the label's pattern.
        phone_tv.setText(MessageFormat.format("已绑定手机 {0}", userDao.getUserInfo().getMobile()));
    }

    @OnClick({R2.id.old_send_sms_tv, R2.id.new_send_sms_tv, R2.id.submit_bt})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.old_send_sms_tv) {
            // requireNonNull throws NullPointerException if the stored user has no mobile, before
            // any request is made.
            presenter.sendCodeWithCountdown(Objects.requireNonNull(userDao.getUserInfo().getMobile()), old_send_sms_tv, "TIME_OLD_PHONE");
        } else if (id == R.id.new_send_sms_tv) {
            // The typed number is sent as it is, even if empty. Each send passes its own label and
            // tag, which come back through showCountdown.
            presenter.sendCodeWithCountdown(getViewText(phone_et), new_send_sms_tv, "TIME_NEW_PHONE");
        } else if (id == R.id.submit_bt) {
            // All three inputs must be non-empty; otherwise a toast is shown and nothing is sent.
            if (BaseActivity.isAnyEmpty(getViewText(old_sms_code_et), getViewText(phone_et), getViewText(new_sms_code_et))) {
                showToast("有信息未填写");
                return;
            }
            presenter.updatePhone(getViewText(old_sms_code_et),getViewText(phone_et), getViewText(new_sms_code_et));
        }
    }

    @Override
    public void showCountdown(@NotNull TextView textView, @NotNull String timeTag) {
        // Starts the countdown on the label and tag that the presenter hands back.
        startCountDown(textView, timeTag);
    }

    @Override
    public void showNewPhone(@NotNull String newPhone) {
        UserInfoBean userInfoBean = userDao.getUserInfo();
        // Updates the cached user in place and saves it, so SettingsActivity's onResume shows the
        // new number when this screen finishes.
        userInfoBean.setMobile(newPhone);
        userDao.saveUserInfo(userInfoBean);
        showToast("修改成功");
        RxBus.getInstance().post(new CommonEvent("app_user_login_update_data"));
        finish();
    }
}
