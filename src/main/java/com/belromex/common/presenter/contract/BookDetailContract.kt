package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean
import com.belromex.base.bean.ShareBean
import com.belromex.common.bean.ChapterBean

/**
 * Contract for the book detail screen. Every show callback accepts null, so the view must handle a
 * missing book, chapter list or recommendations.
 */
interface BookDetailContract {
    interface View: BaseView {
        fun showBookDetail(book: BookBean?)
        fun showChapters(chapters: List<ChapterBean>?)
        fun showRecommendBooks(books: List<BookBean>?)
        fun hideLoadingView()
        fun showShareInfo(shareInfo: ShareBean?)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun loadBookDetail(bookId: Int)
        /**
         * sortType is passed through as a plain Int; its meaning is settled by the implementation.
         */
        abstract fun loadChapterList(bookId: Int, sortType: Int)
        abstract fun shareBook(shareType: String?)
        abstract fun addToBookshelf(bookId: Int)
        abstract fun loadBookShareInfo(bookId: Int)
    }
}
