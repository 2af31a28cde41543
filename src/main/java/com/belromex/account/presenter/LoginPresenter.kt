/*
 * Logs a user in one of three ways: mobile and password, the carrier's one-key verification, or a
 * WeChat authorization, each sent as one request through AccountSubscribe. All three add other=1
 * when a user is already logged in, and on success all three end in loginFinished, which clears
 * the stored user and tells the view whether a phone must still be bound. Only the WeChat path can
 * ask for binding; the other two pass false.
 */
package com.belromex.account.presenter

import com.belromex.account.bean.WechatAuthorizeBean
import com.belromex.account.presenter.contract.LoginContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.base.BaseApplication
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException

class LoginPresenter : LoginContract.Presenter() {

    /**
     * 密码登录
     */
    override fun loginWithPassword(mobile: String, pass: String) {
        val params = Params()
                .append("mobile", mobile)
                .append("pass", pass)
        // When a user is already logged in, other=1 is sent with the login; oneKeyLogin and
        // loginWithWechat repeat the same check.
        if (BaseApplication.userDao.isLogin()) {
            params.append("other", "1")
        }
        addDisposable(
                AccountSubscribe.requestAccountLogin(100, params, object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: Any) {
                        loginFinished(false)
                    }
                })
        )
    }

    /**
     * 一键登录: token, opToken and operator are the carrier verify result
     */
    override fun oneKeyLogin(token: String, opToken: String, operator: String) {
        // The carrier's three verify values go to the server together with the app's signature
        // digest under md5.
        val params = Params()
                .append("token", token)
                .append("opToken", opToken)
                .append("operator", operator)
                .append("md5", "YOUR_APP_SIGNATURE_MD5")
        if (BaseApplication.userDao.isLogin()) {
            params.append("other", "1")
        }
        addDisposable(
                AccountSubscribe.oneKeyLogin(108, params, object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: Any) {
                        loginFinished(false)
                    }
                })
        )
    }

    /**
     * 微信授权登录: data is the authorized WeChat account exported by ShareSDK
     */
    override fun loginWithWechat(data: String) {
        val params = Params()
                .append("data", data)
        if (BaseApplication.userDao.isLogin()) {
            params.append("other", "1")
        }
        addDisposable(
                AccountSubscribe.getWechatAuthorize(107, params, object : ProgressDialogCallBack<WechatAuthorizeBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: WechatAuthorizeBean) {
                        // need_bind sends the view on to binding a phone.
                        loginFinished(bean.need_bind)
                    }
                })
        )
    }

    /**
     * 登录成功: the previous user's data is forgotten; the key the app fetches next tells it who is
     * logged in
     */
    private fun loginFinished(needBind: Boolean) {
        // Clearing happens before onLoginFinished, so anything the view loads in response starts
        // without the old user's data.
        BaseApplication.userDao.clear()
        view.onLoginFinished(needBind)
    }
}
