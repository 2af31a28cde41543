package com.belromex.common.presenter

import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.common.bean.ProtocolBean
import com.belromex.common.presenter.contract.WebViewContract
import com.belromex.common.subscribe.CommonSubscribe

/**
 * Loads a protocol either as a page, by the URL given for its source, or as content, by its code.
 */
class WebViewPresenter:WebViewContract.Presenter() {

    override fun loadPageUrl(source: String) {
        val params = Params()
                .append("source",source)
        // The string returned for source is the URL of the page to load.
        addDisposable(BaseSubscribe.fetchTextValue(408,params,object :ProgressDialogCallBack<String>(){
            override fun onSuccess(bean: String) {
                view.showPageUrl(bean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }

    override fun loadProtocol(code: String) {
        val params = Params()
                .append("code",code)
        // The ProtocolBean returned for code is passed whole to the view.
        addDisposable(CommonSubscribe.fetchProtocol(405,params,object :ProgressDialogCallBack<ProtocolBean>(){
            override fun onSuccess(bean: ProtocolBean) {
                view.showProtocol(bean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }
}
