package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean

/**
 * Contract for the search screen. showSearchFailed is separate from showSearchResult, so the view
 * may get either callback for a search.
 */
interface SearchContract {
    interface View: BaseView {
        /**
         * The keyword is echoed back so the view can match the results to the query that produced
         * them.
         */
        fun showSearchResult(keyword: String, searchList: List<BookBean>?)
        fun showHotBooks(books: List<BookBean>?)
        fun showHotWords(words: List<String>?)
        fun showHotBooksFailed()
        fun showSearchFailed()
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun loadHotSearch()
        abstract fun searchBooks(keyword: String)
        abstract fun loadHotWords()
    }

}
