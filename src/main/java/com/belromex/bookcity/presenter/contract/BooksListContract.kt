/*
 * Declares the ranking screen implemented by BooksListPresenter: the view shows the ranking types
 * and books labelled by a type name, and the presenter loads the types and the books for a type
 * and an Int category id.
 */
package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean
import com.belromex.bookcity.bean.BookTypeBean

/**
 * 主要用于加载排行榜的列表
 */
interface BooksListContract{
    interface View:BaseView{
        fun showBookTypes(list:List<BookTypeBean>?)
        fun showBooks(name:String?,books:List<BookBean>?)
        override fun hideLoading()
    }

    abstract class Presenter:BasePresenter<View>(){
        abstract fun loadBooks(typeBean: BookTypeBean,categoryId:Int)
        abstract fun loadBookTypes()
    }
}
