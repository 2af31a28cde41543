/*
 * Pairs a presenter that loads a book's share poster by book id with a view that displays it, even
 * when it is null.
 */
package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.common.bean.SharePosterBean

interface BookPosterContract {
    interface View: BaseView {
        fun showPoster(poster: SharePosterBean?)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun loadPoster(bookId: Int)
    }
}
