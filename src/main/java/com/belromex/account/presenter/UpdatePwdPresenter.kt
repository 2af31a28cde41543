/*
 * Changes a password given the old one. updatePassword checks that the new password and its
 * confirmation match, then sends the old password, the new one and the confirmation. The view is
 * told only on success.
 */
package com.belromex.account.presenter

import com.belromex.account.presenter.contract.UpdatePwdContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.framework.util.ToastUtil

class UpdatePwdPresenter : UpdatePwdContract.Presenter(){
    override fun updatePassword(old_pass: String, pass: String, confirmPwd: String) {
        // A mismatch stops here with a toast and no request. The comparison is exact, so case and
        // whitespace both count.
        if (pass != confirmPwd) {
            ToastUtil.showShort("两次密码输入不一致")
            return
        }

        val params = Params()
                .append("old_pass"  , old_pass )
                .append("new_pass"  , pass)
                .append("pass_confirm" , confirmPwd)

        addDisposable(
                AccountSubscribe.updatePassword(105, params, object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: Any) {
                        view.onPasswordUpdated()
                    }
                })
        )
    }
}
