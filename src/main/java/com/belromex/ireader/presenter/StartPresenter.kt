/*
 * Drives the startup screen through three requests, each sent via BaseSubscribe with its own
 * numeric code and a ProgressDialogCallBack that hands results to the view. The splash request
 * reports only its start, the key request stores the RSA key pair before telling the view, and the
 * update check sets a check state beside its result. Each returned subscription is passed to
 * addDisposable.
 */
package com.belromex.ireader.presenter

import com.belromex.base.base.BaseApplication
import com.belromex.base.bean.KeyBean
import com.belromex.base.bean.UpdateBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.net.util.encryption.RSAKey
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.ireader.presenter.contract.StartContract

/**
 * Description: 开机控制类
 */
class StartPresenter : StartContract.Presenter() {
    /**
     * 按 keys 请求配置, 请求开始时通知界面
     */
    override fun loadSplashAd(key: String) {
        val params = Params()
            .append("keys", key)
        val subscribe = BaseSubscribe.sendTwo(
            122,
            params, object : ProgressDialogCallBack<Any>() {
                // The response body is ignored; the view hears from this request only when it
                // starts or fails.
                override fun onSuccess(bean: Any) {}
                override fun onStart() {
                    super.onStart()
                    // Called from onStart after the base class's own start handling, so the splash
                    // shows before any response arrives.
                    view.showSplashScreen()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showError(e!!.message)
                }
            }
        )
        addDisposable(subscribe)
    }

    /**
     * 开机时获取并保存密钥
     */

    override fun fetchKey() {
        val subscribe = BaseSubscribe.fetchKey(
            400,
            Params(),
            object : ProgressDialogCallBack<KeyBean>() {
                override fun onSuccess(keyBean: KeyBean) {
                    // k becomes the public key and encrypt the private key in the RSAKey
                    // singleton, and the whole KeyBean is also saved through userDao.
                    RSAKey.getInstance().publicKey = keyBean.k
                    RSAKey.getInstance().privateKey = keyBean.encrypt
                    BaseApplication.userDao.saveKey(keyBean)
                    // view.onKeyReady is called only after the key has been stored, so the view can
                    // rely on it.
                    view.onKeyReady()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showError(e!!.message)
                }
            })
        addDisposable(subscribe)
    }

    /**
     * 检测当前是否需要更新
     */
    override fun checkUpdate() {
        // Sent with empty Params; every successful response, whatever it contains, leads to
        // showUpdateDialog.
        val subscribe = BaseSubscribe.fetchUpdate(
            407,
            Params(),
            object : ProgressDialogCallBack<UpdateBean>() {
                override fun onSuccess(bean: UpdateBean) {
                    // State 0 is set before the update dialog is shown; on error, state 3 is set
                    // after showError.
                    view.setCheckState(0)
                    view.showUpdateDialog(bean)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showError(e!!.message)
                    view.setCheckState(3)
                }
            })
        addDisposable(subscribe)
    }
}
