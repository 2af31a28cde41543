/*
 * Declares a screen that loads more books by a type string and a category id, both nullable, and
 * shows them as a nullable list with a loading state.
 */
package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean

/**
 *用于获取更多书籍列表的契约
 */
interface BookMoreContract{
    interface View:BaseView{
        fun showLoading()
        override fun hideLoading()
        fun showBooks(books: List<BookBean>?)
    }

    abstract class Presenter:BasePresenter<View>(){
        abstract fun loadMoreBooks(types: String?, categoryId: Int?)
    }
}
