/*
 * Changes the bound phone number in two steps. sendCodeWithCountdown requests an SMS code of type
 * "web_chmobile" for a number. updatePhone then submits the code for the old number together with
 * the new number and its code. A blank mobile is refused locally before any request. On success,
 * the view is first told to start a countdown on the given button, and after the change to show
 * the new number.
 */
package com.belromex.account.presenter

import android.text.TextUtils
import android.widget.TextView
import com.belromex.account.R
import com.belromex.account.presenter.contract.UpdatePhoneContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.framework.util.ToastUtil

class UpdatePhonePresenter : UpdatePhoneContract.Presenter(){

    override fun sendCodeWithCountdown(mobile: String , textView: TextView , tag: String) {
        if(TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(view.context.getString(R.string.input_mobile))
            return
        }
        // This request has the same shape as the registration code request; only the type value
        // differs.
        val params = Params().append("mobile",mobile).append("type","web_chmobile")
        addDisposable(AccountSubscribe.sendSmsCode(401, params, object : ProgressDialogCallBack<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(smsCodeBean: Any) {
                // The countdown starts only after the code has been sent, and textView and tag
                // pass through so the right button counts down.
                view.showCountdown(textView , tag)
            }
        }))

    }

    /**
     * oldCode belongs to the current number, but the current number itself is not among the fields
     * sent.
     */
    override fun updatePhone(oldCode : String , newMobile: String, newCode: String) {
        val params = Params()
                .append("old_code"    , oldCode)
                .append("new_mobile"  , newMobile)
                .append("new_code"     , newCode)
        addDisposable(
                AccountSubscribe.updatePhone(106, params, object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: Any) {
                        // newMobile is the value the caller passed in, not anything read from the
                        // response.
                        view.showNewPhone(newMobile)
                    }
                })
        )
    }
}
