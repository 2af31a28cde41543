/*
 * Shows a gender choice screen with the toolbar hidden. Skipping just closes it; picking male or
 * female opens the interest tag route with pageType M or W and closes this screen.
 */
package com.belromex.account.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.base.base.BaseActivity;
import com.belromex.framework.util.ARouterParams;

@Route(path = "/account/selSex", extras = 1)
public class SelSexActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_sex;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
    }

    @OnClick({R2.id.skip_tv, R2.id.male_view, R2.id.female_view})
    public void OnClick(View view) {
        // Ids outside the three branches fall through with no effect.
        int id = view.getId();
        if (id == R.id.skip_tv) {
            finish();
        } else if (id == R.id.male_view) {
            // finish is called on the object navigateTo returns, after the route has been started.
            navigateTo("/account/interestTag", new ARouterParams().append("pageType", "M")).finish();
        } else if (id == R.id.female_view) {
            navigateTo("/account/interestTag", new ARouterParams().append("pageType", "W")).finish();
        }
    }
}
