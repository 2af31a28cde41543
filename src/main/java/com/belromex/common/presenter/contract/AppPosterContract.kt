/*
 * Pairs a presenter that makes two requests, for share info and for a poster, with a view that has
 * one display callback for each result, and either result may be null.
 */
package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.ShareBean
import com.belromex.common.bean.SharePosterBean

interface AppPosterContract {
    interface View: BaseView {
        fun showShareInfo(shareInfo: ShareBean?)
        fun showPoster(poster: SharePosterBean?)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun requestShareInfo()
        abstract fun requestPoster()
    }
}
