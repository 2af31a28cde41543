/*
 * Pairs a presenter that fetches an IP code and submits a code with its verify code, with a view
 * that shows the fetched code or an unlock success.
 */
package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.common.bean.IPCodeBean

interface UnlockIPContract {
    interface View: BaseView {
        fun showUnlockSuccess()
        fun showIpCode(ipCode: IPCodeBean?)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun loadIpCode()
        abstract fun unlockIp(ipCode: String, ipVerifyCode: String)
    }
}
