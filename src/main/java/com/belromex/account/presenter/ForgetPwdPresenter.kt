/*
 * Requests a password reset SMS code for a mobile through the same SMS request (401) that binding
 * uses, with only the type changed, and tells the view when the code request succeeds.
 */
package com.belromex.account.presenter

import android.text.TextUtils
import com.belromex.account.R
import com.belromex.account.presenter.contract.ForgetPwdContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.framework.util.ToastUtil

class ForgetPwdPresenter : ForgetPwdContract.Presenter() {

    override fun sendResetCode(mobile: String) {
        // An empty number shows the input_mobile toast and sends nothing.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(view.context.getString(R.string.input_mobile))
            return
        }
        // The type "web_reset" asks for a password reset code.
        val params = Params()
                .append("mobile", mobile)
                .append("type", "web_reset")
        addDisposable(AccountSubscribe.sendSmsCode(401, params, object : ProgressDialogCallBack<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(smsCodeBean: Any) {
                // The view is told through onPasswordReset as soon as the code request succeeds.
                view.onPasswordReset()
            }
        }))
    }
}
