package com.belromex.ireader.presenter

import com.belromex.account.bean.WechatAuthorizeBean
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.base.BaseApplication
import com.belromex.base.bean.KeyBean
import com.belromex.base.bean.NavIconsBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.callback.SimpleCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.net.util.encryption.RSAKey
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.ireader.presenter.contract.MainContract

/**
 * Description: 主界面控制类
 */
class MainPresenter : MainContract.Presenter() {
    /**
     * 获取并保存密钥, 完成后把传入的状态交给界面
     */

    override fun refreshKey(isLogin: Boolean) {
        val subscribe = BaseSubscribe.fetchKey(
            400,
            Params(),
            object : ProgressDialogCallBack<KeyBean>() {
                override fun onSuccess(keyBean: KeyBean) {
                    // Both RSAKey fields are set before saveKey, so requests made after this point
                    // use the new key pair.
                    RSAKey.getInstance().publicKey = keyBean.k
                    RSAKey.getInstance().privateKey = keyBean.encrypt
                    BaseApplication.userDao.saveKey(keyBean)
                    // The isLogin flag is not sent to the server; it only reaches the view after
                    // the key request succeeds, so on error the view is never told.
                    view.onKeyRefreshed(isLogin)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // showError is given e!!.message, so a null ApiException throws here instead
                    // of being reported.
                    showError(e!!.message)
                }
            }
        )
        addDisposable(subscribe)
    }

    override fun loadNavIcons() {
        val subscribe = BaseSubscribe.fetchNavIcons(
            410,
            Params(),
            object : ProgressDialogCallBack<NavIconsBean>() {
                override fun onSuccess(bean: NavIconsBean) {
                    view.showNavIcons(bean)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showError(e!!.message)
                }
            }
        )
        addDisposable(subscribe)
    }

    override fun loadProtocolUrl(source: String) {
        val params = Params().append("source", source)
        val subscribe = BaseSubscribe.fetchTextValue(
            408,
            params, object : ProgressDialogCallBack<String>() {
                override fun onSuccess(bean: String) {
                    // The protocol page's URL is handed to the view as a raw String, not parsed
                    // here.
                    view.showPrivacyAgreement(bean)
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
     * 上报阅读进度
     * @param book_id 书编号
     * @param section_id 章节编号
     * @param percentage 阅读百分比
     */

    override fun reportReadProgress(book_id: Int, section_id: Int, percentage: Int) {
        val params = Params()
            .append("book_id", book_id)
            .append("section_id", section_id)
            .append("percentage", percentage)
        val subscribe = BaseSubscribe.sendThree(214,
            params, object : SimpleCallBack<Any>() {
                override fun onSuccess(bean: Any) {
                    // Any successful progress report, whatever the body, triggers a bookshelf
                    // refresh.
                    view.refreshBookShelf()
                }

                // Failures are ignored silently and show no dialog, since this uses SimpleCallBack
                // rather than ProgressDialogCallBack.
                override fun onError(e: ApiException?) {}
            }
        )
        addDisposable(subscribe)
    }

    /**
     * 上报阅读时间
     * @param book_id 书编号
     * @param readTime 阅读时间
     */
    override fun recordReadTime(book_id: Int, readTime: Long) {
        val params = Params()
            .append("book_id", book_id)
            .append("long", readTime)
        val subscribe = BaseSubscribe.sendFour(
            220,
            params,
            object : SimpleCallBack<Any>() {
                override fun onSuccess(bean: Any) {}
                override fun onError(e: ApiException?) {}
            })
        this.addDisposable(subscribe)
    }

    /**
     * 绑定手机账号
     */
    override fun bindMobileAccount(token: String, opToken: String, operator: String) {
        val params = Params()
            .append("token", token)
            .append("opToken", opToken)
            .append("operator", operator)
            .append("md5", "YOUR_APP_SIGNATURE_MD5")
        val isLogin = BaseApplication.userDao.isLogin
        // The "other"=1 flag is added only for a user who is already logged in; anonymous requests
        // omit it.
        if (isLogin) {
            params.append("other", "1")
        }
        // oneKeyLogin posts code 108, the one-key login (binding the number when other=1);
        // on success the previous user's data is cleared, and the key the view's login event
        // fetches next tells who is logged in.
        val subscribe = AccountSubscribe.oneKeyLogin(
            108,
            params,
            object : ProgressDialogCallBack<Any>() {
                override fun onSuccess(bean: Any) {
                    // Local user data is cleared before the view is updated, so the view sees a
                    // logged-out state.
                    BaseApplication.userDao.clear()
                    view.onLoggedIn(false)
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
     * 授权登录
     */
    override fun loginByWechat(data: String) {
        val params = Params()
            .append("data", data)
        val isLogin = BaseApplication.userDao.isLogin
        if (isLogin) {
            params.append("other", "1")
        }
        val subscribe = AccountSubscribe.getWechatAuthorize(
            107,
            params,
            object : ProgressDialogCallBack<WechatAuthorizeBean>() {
                override fun onSuccess(bean: WechatAuthorizeBean) {
                    BaseApplication.userDao.clear()
                    // Stored user data is cleared even when need_bind is false; need_bind is then
                    // passed to the view, which opens the phone binding when it is true.
                    view.onLoggedIn(bean.need_bind)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showError(e!!.message)
                }
            })
        addDisposable(subscribe)
    }
}
