/*
 * Shows a screen titled 关于我们 whose one bound text line holds the version name from the base
 * module's BuildConfig. The route path lets other modules open it by path, without a class
 * reference.
 */
package com.belromex.account.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.base.BuildConfig;
import com.belromex.base.base.BaseActivity;

import java.text.MessageFormat;

/**
 * 关于我们: the app's name and version.
 */
@Route(path = "/account/aboutUs")
public class AboutUsActivity extends BaseActivity {
    @BindView(R2.id.version_tv)
    public TextView version_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("关于我们").setupToolbar();
        // MessageFormat fills {0}, so a version name of 1.2.0 reads 版本 1.2.0.
        version_tv.setText(MessageFormat.format("版本 {0}", BuildConfig.VERSION_NAME));
    }
}
