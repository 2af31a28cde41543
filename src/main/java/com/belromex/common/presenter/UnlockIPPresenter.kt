/*
 * Runs a two-step exchange with the server: loadIpCode fetches an IPCodeBean for the view, then
 * unlockIp submits an id and a code and tells the view when it succeeds. Both requests are
 * registered with addDisposable, and their errors go through the base callback before showError.
 */
package com.belromex.common.presenter

import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.common.bean.IPCodeBean
import com.belromex.common.presenter.contract.UnlockIPContract
import com.belromex.common.subscribe.CommonSubscribe

class UnlockIPPresenter:UnlockIPContract.Presenter() {
    override fun loadIpCode() {
        addDisposable(CommonSubscribe.fetchIpCode(402,Params(),object : ProgressDialogCallBack<IPCodeBean>(){
            override fun onSuccess(bean: IPCodeBean) {
                view.showIpCode(bean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }

    /**
     * The response body is typed Any and never read; reaching onSuccess is enough for the view to
     * show the unlock as done.
     */
    override fun unlockIp(id: String, code: String) {
        val params = Params()
                .append("id",id)
                .append("code",code)
        addDisposable(CommonSubscribe.submitForm(403,params,object : ProgressDialogCallBack<Any>(){
            override fun onSuccess(bean: Any) {
                view.showUnlockSuccess()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }
}
