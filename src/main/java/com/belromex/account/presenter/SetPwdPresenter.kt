/*
 * Resets a password with an SMS code. setPassword first compares the two password entries and
 * stops with a toast if they differ. It then sends the mobile, the code and the new password,
 * adding other=1 when a user is already logged in. Only success is passed to the view.
 */
package com.belromex.account.presenter

import com.belromex.account.presenter.contract.SetPwdContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.base.BaseApplication
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.framework.util.ToastUtil

class SetPwdPresenter : SetPwdContract.Presenter() {
    override fun setPassword(mobile: String, code: String, pass: String, confirmPwd: String) {
        // Only pass is sent; confirmPwd is used just for this check. The comparison is exact, so
        // "abc" and "abc " count as different.
        if (pass != confirmPwd) {
            ToastUtil.showShort("两次密码输入不一致")
            return
        }

        val params = Params()
                .append("mobile" , mobile)
                .append("code" , code)
                .append("pass" , pass)
        if (BaseApplication.userDao.isLogin()) {
            params.append("other" , "1")
        }
        addDisposable(
                AccountSubscribe.resetPassword(102, params, object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }
                    override fun onSuccess(bean: Any) {
                        view.onPasswordSet()
                    }
                })
        )
    }
}
