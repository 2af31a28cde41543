/*
 * Declares a screen that loads a tag's books by sort key and category id, both nullable strings,
 * and shows them as a nullable list with a loading state.
 */
package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean

/**
 * 加载某一个用户标签所对应的书籍
 */
interface BookTagContract {
    interface View : BaseView {
        fun showLoading()
        override fun hideLoading()
        fun showBooks(books: List<BookBean>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadTagBooks(sortKey: String?,categoryId: String?)
    }
}
