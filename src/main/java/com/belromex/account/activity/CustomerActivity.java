/*
 * Shows the customer-service contact held in the stored account. It sets the name and the
 * WeChat-name line and loads two images from the service's icon and image values through
 * ImageLoadUtil. If the account or its service is absent, it shows the empty status and leaves
 * every view untouched.
 */
package com.belromex.account.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.CustomerBean;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;

/**
 * 联系客服: the customer service of the stored account (AccountBean.service).
 */
@Route(path = "/account/customer", extras = 1)
public class CustomerActivity extends BaseActivity {
    @BindView(R2.id.icon_iv)
    public ImageView icon_iv;
    @BindView(R2.id.name_tv)
    public TextView name_tv;
    @BindView(R2.id.wx_name_tv)
    public TextView wx_name_tv;
    @BindView(R2.id.image_iv)
    public ImageView image_iv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("联系客服").setupToolbar();
        AccountBean account = userDao.getAccount();
        // A null account and an account without a service both end in the empty state below.
        CustomerBean service = account == null ? null : account.getService();
        if (service == null) {
            // Nothing stored yet: the empty state instead of blank fields.
            showStatus(1);
            return;
        }
        name_tv.setText(service.getName());
        // For a WeChat name of abc the line reads 微信号：abc. MessageFormat writes a null name as the
        // text null.
        wx_name_tv.setText(MessageFormat.format("微信号：{0}", service.getWx_name()));
        ImageLoadUtil.loadImageWithContext(context, service.getIcon(), icon_iv);
        ImageLoadUtil.loadImageWithContext(context, service.getImage(), image_iv);
    }
}
