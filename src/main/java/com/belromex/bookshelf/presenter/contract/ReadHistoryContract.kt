/*
 * Declares the reading-history presenter actions and the view callbacks that ReadHistoryPresenter
 * invokes. hideLoading is redeclared here from BaseView, and the presenter calls it after a failed
 * load.
 */
package com.belromex.bookshelf.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookShelfBean

interface ReadHistoryContract {

    abstract class Presenter : BasePresenter<View>() {

        abstract fun loadReadHistory()

        abstract fun addBookShelf(bookId: Int)

        abstract fun deleteReadHistoryItem(id: String)
    }

    interface View : BaseView {

        fun showReadHistory(list: List<BookShelfBean>?)

        fun onDeleteSuccess()

        fun showLoading()

        override fun hideLoading()

        fun onAddBookShelfSuccess()
    }
}
