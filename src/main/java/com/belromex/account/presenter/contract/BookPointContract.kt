package com.belromex.account.presenter.contract

import com.belromex.account.bean.BookPointBean
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Book point contract; the view shows a loading dialog around the request and receives a possibly
 * null list.
 */
interface BookPointContract {
    interface View : BaseView {
        fun showLoadingDialog()
        fun showBookPoints(points: List<BookPointBean>?)
        fun hideLoadingDialog()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadBookPoints()
    }
}
