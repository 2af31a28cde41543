package com.belromex.ireader.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.BuildConfig;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.UpdateBean;
import com.belromex.base.constant.RouterPages;
import com.belromex.base.util.download.DownLoadUtil;
import com.belromex.base.util.download.callback.OnDownloadListener;
import com.belromex.ireader.R;
import com.belromex.ireader.presenter.StartPresenter;
import com.belromex.ireader.presenter.contract.StartContract;

/**
 * 启动页: fetches the key, checks for an update, asks for the splash config, then opens the main
 * screen.
 */
@Route(path = RouterPages.startPage)
public class StartActivity extends BaseActivity<StartPresenter> implements StartContract.View {

    /** The keys of the splash configuration asked for with code 122. */
    private static final String SPLASH_KEYS = "splash";

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initOther() {
        toolbarUtil.hide();
    }

    @Override
    public void onRetryClick() {
        // A retry starts over from fetching the key, so the splash request and the update check
        // run again.
        presenter.fetchKey();
    }

    @Override
    public void onKeyReady() {
        // Both requests need the key. Only the update answer or a failed check (setCheckState)
        // leads on to the main screen; the splash answer does not.
        presenter.loadSplashAd(SPLASH_KEYS);
        presenter.checkUpdate();
    }

    @Override
    public void showSplashScreen() {
    }

    /** A newer version shows the update dialog; none goes straight on. */
    @Override
    public void showUpdateDialog(UpdateBean bean) {
        // A server version code equal to or lower than the installed one means there is no update,
        // so the main screen opens straight away.
        if (bean.getV() <= BuildConfig.VERSION_CODE) {
            openMain();
            return;
        }
        new DownLoadUtil(this).download(bean.getForce_upgrade(), bean.getUrl(), "ireader_" + bean.getVer() + ".apk",
                bean.getInfo(), new OnDownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                    }

                    @Override
                    public void onFinished() {
                        // Only onFinished goes on to the main screen. onSuccess and onError do
                        // nothing here.
                        openMain();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /** A failed check (3) goes on to the main screen. */
    @Override
    public void setCheckState(int state) {
        if (state == 3) {
            openMain();
        }
    }

    private void openMain() {
        // Once the activity is finishing, a late callback does not open the main screen a second
        // time.
        if (!isFinishing()) {
            navigateTo(RouterPages.mainPage).finish();
        }
    }
}
