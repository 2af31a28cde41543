/*
 * Declares the category page: the view shows a nullable BookCityBean, a nullable book list and a
 * loading state, and the presenter loads the page and its books by category id.
 */
package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean
import com.belromex.bookcity.bean.BookCityBean

/**
 * 用于获取分类条目内容的契约
 */
interface BookCityChildContract{
    interface View:BaseView{
        fun showBookCity(bookCityBean: BookCityBean?)
        fun showLoading()
        override fun hideLoading()
        fun showBooks(books: List<BookBean>?)
    }

    abstract class Presenter:BasePresenter<View>(){
        /**
         * categoryId selects which category page is loaded.
         */
        abstract fun loadBookCity(categoryId:Int)
        /**
         * Unlike loadBookCity, the id here is nullable, so implementations must cope with a
         * missing id.
         */
        abstract fun loadBooks(categoryId: Int?)
    }
}
