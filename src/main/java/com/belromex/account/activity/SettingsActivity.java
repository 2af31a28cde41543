/*
 * Shows account settings: the stored mobile number, links to the phone, password, notice and about
 * screens, and a one-step mobile login used to switch accounts. It also hides or shows the
 * other-settings group depending on the running app's package name.
 */
package com.belromex.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.base.BaseApplication;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.share.bean.MobileLoginBean;
import com.belromex.share.utils.ShareSDKUtil;

@Route(path = "/account/settings", extras = 1)
public class SettingsActivity extends BaseActivity {

    @BindView(R2.id.mobile_tv)
    public TextView mobile_tv;
    @BindView(R2.id.other_setting_layout)
    public View other_setting_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("账户设置").setupToolbar();

        // Only an app whose package name equals this value gets the other-settings group hidden;
        // every other package shows it.
        if (BaseApplication.getInstance().getApplicationInfo().packageName.equals("com.belromex.freeireader")) {
            hideViews(other_setting_layout);
        } else showViews(other_setting_layout);
        // Reads the stored user's mobile here, when one is stored. onResume refreshes it, so a
        // number changed on the update-phone screen shows on return.
        if (userDao.getUserInfo() != null) {
            mobile_tv.setText(userDao.getUserInfo().getMobile());
        }
    }

    @OnClick({R2.id.mobile_view, R2.id.update_pwd_tv, R2.id.notice_setting_tv, R2.id.about_app_tv, R2.id.switch_account_tv})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.mobile_view) {
            navigateTo("/account/updatePhone");
        } else if (id == R.id.update_pwd_tv) {
            navigateTo("/account/updatePwd");
        } else if (id == R.id.notice_setting_tv) {
            navigateTo("/account/noticeSetting");
        } else if (id == R.id.about_app_tv) {
            navigateTo("/account/aboutUs");
        } else if (id == R.id.switch_account_tv) {
            // preVerify reports its result through this callback. The result is not handled here;
            // it is wrapped in a MobileLoginBean and posted on RxBus as app_mobile_login_succ,
            // with the bean stored under bundleBean.
            ShareSDKUtil.getInstance().preVerify((onePass, opToken, operator) -> {
                MobileLoginBean bean = new MobileLoginBean(onePass, opToken, operator);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundleBean", bean);
                RxBus.getInstance().post(new CommonEvent("app_mobile_login_succ", bundle));
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored user, the label keeps whatever text it already had.
        if (userDao.getUserInfo() != null) {
            mobile_tv.setText(userDao.getUserInfo().getMobile());
        }
    }
}
