/*
 * Drives phone binding in two steps: sendVerifyCode asks for an SMS code for a mobile, and
 * bindPhone sends that mobile with the code the user typed. The view hears only of success,
 * through onCodeSent and then onBindSuccess; failures go to showError.
 */
package com.belromex.account.presenter

import android.text.TextUtils
import com.belromex.account.R
import com.belromex.account.presenter.contract.BindPhoneContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.framework.util.ToastUtil

class BindPhonePresenter : BindPhoneContract.Presenter() {

    override fun sendVerifyCode(mobile: String) {
        // An empty mobile stops here with a toast and no request; bindPhone has no such check, so
        // its inputs go to the server as given.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(view.context.getString(R.string.input_mobile))
            return
        }
        // The type "web_bind" asks for a code that binds the phone to the logged-in account.
        val params = Params()
                .append("mobile", mobile)
                .append("type", "web_bind")
        // 401 is the SMS request id, shared with the reset code request in ForgetPwdPresenter;
        // only the type differs.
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

    /**
     * 绑定手机号
     */
    override fun bindPhone(mobile: String, code: String) {
        val params = Params()
                .append("mobile", mobile)
                .append("code", code)
        addDisposable(AccountSubscribe.bindPhone(150, params, object : ProgressDialogCallBack<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(bean: Any) {
                view.onBindSuccess()
            }
        }))
    }
}
