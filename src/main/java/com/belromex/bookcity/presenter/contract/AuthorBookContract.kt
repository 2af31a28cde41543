package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean

/**
 * 用于获取作品相同作者的作品列表的契约
 */
interface AuthorBookContract {
    /**
     * The view side for showing a book's same-author list and its loading state.
     */
    interface View:BaseView{
        fun showAuthorBooks(list:List<BookBean>?,avatarUrl:String?)
        fun showLoading()
        override fun hideLoading()
    }

    abstract class Presenter:BasePresenter<View>(){
        /**
         * The key (the author's name) may be null; the implementation must handle a missing key.
         */
        abstract fun loadAuthorBooks(key:String?)
    }
}
