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
        fun showChapterText(title: String?, content: String?)
        /**
         * isPre tells the view whether the chapters came from a backward load, so it can place
         * them before the current content.
         */
        fun showChapterList(chapters: List<ChapterBean>?, isPre: Boolean)
        fun showPageIndex(index: Int)
        fun setReadAdapter(readAdapter: ReadAdapter)
        fun hideLoadingView()
        fun showChapterDetail(chapterDetailBean: ChapterDetailBean)
        fun showShareInfo(shareInfo: ShareBean?)
        fun showBookInfo(book: BookBean?)
    }

    abstract class Presenter: BasePresenter<View>() {

        abstract fun loadBook(bookId: Int)

        abstract fun loadChapter(chapterId: Int)

        /**
         * isPre and isSingleRead are passed through from the caller; the view's showChapterList
         * receives the matching isPre flag.
         */
        abstract fun loadChapterPage(
            chapterId: Int,
            pageIndex: Int,
            isPre: Boolean,
            isSingleRead: Boolean,
        )

        /**
         * chapterStatus is the new lock state to record for chapterId.
         */
        abstract fun updateChapterLock(chapterId: Int, chapterStatus: Boolean)

        abstract fun saveReadProgress(bookId: Int, chapterId: Int)

        abstract fun preloadChapter(chapterId: Int)

        abstract fun shareChapter(linkType: Int)
    }
}
