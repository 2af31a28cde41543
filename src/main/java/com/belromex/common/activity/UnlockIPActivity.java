/*
 * Screen that asks the user to answer an image code in order to unlock. The presenter loads an
 * IPCodeBean, and its base64 image is shown. The bean is kept in ipCode so its id can go to
 * unlockIp along with the typed text. Tapping the image, or confirming with no code loaded,
 * requests a new code. The confirm button is enabled only while the field has text, and the back
 * key does not close the screen.
 */
package com.belromex.common.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.common.R;
import com.belromex.common.bean.IPCodeBean;
import com.belromex.common.presenter.UnlockIPPresenter;
import com.belromex.common.presenter.contract.UnlockIPContract;
import com.belromex.framework.util.BitmapUtil;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

@Route(path = "/common/unLockIp")
public class UnlockIPActivity extends BaseActivity<UnlockIPPresenter> implements UnlockIPContract.View {

    @BindView(R.id.ip_code_iv)
    public ImageView ip_code_iv;
    @BindView(R.id.code_et)
    public EditText code_et;
    @BindView(R.id.confirm_bt)
    public Button confirm_bt;

    public IPCodeBean ipCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_ip;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        presenter.loadIpCode();
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
    }

    @OnClick({R.id.ip_code_iv, R.id.confirm_bt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ip_code_iv:
                presenter.loadIpCode();
                break;

            case R.id.confirm_bt:
                if (ipCode != null) {
                    presenter.unlockIp(Objects.requireNonNull(ipCode.getId()), getViewText(code_et));
                } else {
                    // Without a loaded code there is no id to send, so the user is told and a new
                    // code is requested in the same tap.
                    showToast("验证码数据获取失败，请重试");
                    presenter.loadIpCode();
                }
                break;
        }
    }

    @Override
    public void showIpCode(@Nullable IPCodeBean data) {
        ipCode = data;
        // If data is null, requireNonNull throws here, after ipCode has already been set to null.
        ip_code_iv.setImageBitmap(BitmapUtil.decodeBase64(Objects.requireNonNull(data).getImg()));
    }

    @Override
    public void showUnlockSuccess() {
        showToast("解锁成功");
        finish();
    }

    // The back key is ignored on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super stops the back key from finishing the
            // activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPortrait() {

    }

    @OnTextChanged(value = R.id.code_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // Runs on every edit, so clearing the field disables confirm again.
        confirm_bt.setEnabled(!isAnyEmpty(getViewText(code_et)));
    }
}
