package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.BookBean
import com.belromex.base.bean.ShareBean
import com.belromex.common.adapter.ReadAdapter
import com.belromex.common.bean.ChapterBean
import com.belromex.common.bean.ChapterDetailBean

/**
 * Contract for the reader screen. The view receives text, chapter lists, page indexes and the
 * ReadAdapter to render with.
 */
interface ReadContract {
    interface View: BaseView {
        fun showBuyHint(realToken: String?, userToken: String?)
        /**
         * refresh tells the view to load the chapter to open as well.
         */
        fun showChapterList(chapters: List<ChapterBean>?, refresh: Boolean)
        fun showPageIndex(index: Int)
        fun setReadAdapter(readAdapter: ReadAdapter)
        fun showBookShelfAdded()
        fun showChapterDetail(chapterDetailBean: ChapterDetailBean)
        fun showShareInfo(shareInfo: ShareBean?)
        fun showBookInfo(book: BookBean?)
    }

    abstract class Presenter: BasePresenter<View>() {

        abstract fun loadBook(bookId: Int)

        abstract fun loadChapter(sectionId: Int)

        /**
         * next and pre give the direction of travel: with a titleId of 0 they pick the "no such
         * chapter" toast, and they tell which neighbouring chapters get a placeholder.
         */
        abstract fun loadChapterPage(
            titleId: Int,
            bookId: Int,
            next: Boolean,
            pre: Boolean,
        )

        /**
         * refresh is handed on to the view's showChapterList with the list.
         */
        abstract fun loadChapterList(bookId: Int, refresh: Boolean)

        abstract fun putChapterPlaceholder(titleId: Int, bookId: Int)

        abstract fun requestShareInfo(chapterId: Int)

        abstract fun addBookShelf(bookId: Int)
    }
}
