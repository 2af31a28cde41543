/*
 * Shows the push-notification settings screen as a fixed layout under a titled toolbar, with no
 * presenter calls or listeners of its own.
 */
package com.belromex.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.base.base.BaseActivity;

/**
 * 推送通知
 */
@Route(path = "/account/noticeSetting")
public class NoticeSettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("推送通知").setupToolbar();
    }
}
