/*
 * Defines the book detail screen's contract. The presenter requests the book, its chapters,
 * recommendations and share info, and adds the book to the shelf. The view gets a display callback
 * for each kind of data, each of which may be null, and a shelf-added signal that carries no data.
 */
package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean
import com.belromex.base.bean.ShareBean
import com.belromex.common.bean.ChapterBean

interface BookDetailContract {
    interface View: BaseView {
        fun showBookDetail(book: BookBean?)
        fun showChapters(chapters: List<ChapterBean>?)
        fun showRecommendBooks(books: List<BookBean>?)
        fun showBookShelfAdded()
        fun showShareInfo(shareInfo: ShareBean?)
    }

    abstract class Presenter: BasePresenter<View>() {
        abstract fun requestBookDetail(bookId: Int)
        abstract fun requestChapters(bookId: Int, sortType: Int)
        abstract fun requestRecommendBooks(categoryId: String?)
        abstract fun requestShareInfo(bookId: Int)
        abstract fun addBookShelf(bookId: Int)

        /**
         * Disposes the pending requests; the presenter stays usable for the next ones.
         */
        fun cancelRequests() {
            // The safe call makes this a no-op when disposables is null.
            disposables?.clear()
        }
    }
}
