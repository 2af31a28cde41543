/*
 * Handles sign-up by phone. sendRegisterCode asks the server for an SMS code of type
 * "web_register", and register then sends the mobile number, that code and the password. A blank
 * number is refused locally with a toast, and no request is made. When a user is already logged
 * in, register adds other=1 to the request. Success of each step reaches the view through
 * onCodeSent and onRegisterSuccess.
 */
package com.belromex.account.presenter

import android.text.TextUtils
import com.belromex.account.R
import com.belromex.account.presenter.contract.RegisterContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.base.BaseApplication
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.framework.util.ToastUtil

class RegisterPresenter : RegisterContract.Presenter(){

    override fun sendRegisterCode(mobile: String) {
        // TextUtils.isEmpty treats null and "" alike, but it lets a string of spaces through.
        if(TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(view.context.getString(R.string.input_mobile))
            return
        }
        val params = Params()
                .append("mobile",mobile)
                .append("type","web_register")
        addDisposable(AccountSubscribe.sendSmsCode(401, params, object : ProgressDialogCallBack<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(smsCodeBean: Any) {
                view.onCodeSent()
            }
        }))

    }

    override fun register(mobile: String, code: String, pass: String) {
        val params = Params()
                .append("mobile",mobile)
                .append("code"  ,code)
                .append("pass"  , pass)
        // Login state is read when register is called, so other=1 reflects whoever is logged in at
        // that moment.
        if (BaseApplication.userDao.isLogin()) {
            params.append("other", "1")
        }
        addDisposable(
                AccountSubscribe.requestAccountLogin(101, params, object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: Any) {
                        view.onRegisterSuccess()
                    }
                })
        )
    }
}
