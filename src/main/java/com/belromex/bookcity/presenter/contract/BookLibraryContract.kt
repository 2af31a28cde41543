package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean
import com.belromex.base.bean.BookCatBean

/**
 *用于获取分类目录内容的契约
 */
interface BookLibraryContract{
    /**
     * The view side for the category directory and the books of a chosen entry.
     */
    interface View:BaseView{
        /**
         * isSecond is passed through from loadBookCats so the view knows how to treat this level.
         */
        fun showBookCats(bookCats:List<BookCatBean>?,isSecond:Boolean)
        fun showLoading()
        override fun hideLoading()
        fun showBooks(books: List<BookBean>?)
    }

    abstract class Presenter:BasePresenter<View>(){
        abstract fun loadBookCats(categoryId: String,isSecond: Boolean)
        /**
         * Both the category id and the finish filter may be null.
         */
        abstract fun loadBooks(categoryId: String?,finish:String?)
    }
}
