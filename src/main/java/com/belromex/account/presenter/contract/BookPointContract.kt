package com.belromex.account.presenter.contract

import com.belromex.account.bean.BookPointBean
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Book point contract; the view ends its refresh when the request finishes and receives a possibly
 * null list.
 */
interface BookPointContract {
    interface View : BaseView {
        fun finishRefresh()
        fun showBookPoints(points: List<BookPointBean>?)
        fun loadMoreFail()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadBookPoints()
    }
}
