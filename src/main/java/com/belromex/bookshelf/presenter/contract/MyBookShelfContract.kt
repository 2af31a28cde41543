/*
 * Declares the shelf screen's presenter actions and the view callbacks that MyBookShelfPresenter
 * calls from its request results. BasePresenter's type argument binds the presenter to this View.
 */
package com.belromex.bookshelf.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookShelfBean
import com.belromex.base.bean.TodayRecommBean

interface MyBookShelfContract {

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadBookShelf()

        abstract fun removeBook(id: String)

        abstract fun updateBook(id: String, type: String)
    }

    interface View : BaseView {
        fun showTodayRecommend(bean: TodayRecommBean?)

        fun onUpdateSuccess()

        fun showLoading()

        fun showBookShelf(list: List<BookShelfBean>?)

        fun onRemoveSuccess()
    }
}
