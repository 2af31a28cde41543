/*
 * Pairs a presenter that looks up a page URL by source and a protocol by code with a view that
 * shows either one, each possibly null.
 */
package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.common.bean.ProtocolBean

interface WebViewContract {
    interface View: BaseView {
        fun showPageUrl(url: String?)
        fun showProtocol(protocol: ProtocolBean?)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun loadPageUrl(source: String)
        abstract fun loadProtocol(code: String)
    }
}
