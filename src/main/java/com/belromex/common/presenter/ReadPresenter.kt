/*
 * Drives a reading screen: it loads book info, the chapter list and chapter contents, and keeps
 * one ReadAdapter that holds a chapter detail per list position. loadChapterList is expected to
 * run first, because it fills the cached chapter list and the total count that page placement and
 * placeholder bounds use. Each loaded chapter is put at its index, the view is moved to that
 * index, and empty placeholder beans are queued for neighbouring chapters. The adapter is created
 * on the first put and handed to the view once, and later puts reuse it.
 */
package com.belromex.common.presenter

import android.text.TextUtils

import com.belromex.base.bean.BookBean
import com.belromex.base.bean.ShareBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.common.adapter.ReadAdapter
import com.belromex.common.bean.ChapterBean
import com.belromex.common.bean.ChapterDetailBean
import com.belromex.common.bean.ChapterListBean
import com.belromex.common.presenter.contract.ReadContract
import com.belromex.common.subscribe.CommonSubscribe
import com.belromex.framework.util.ToastUtil

class ReadPresenter : ReadContract.Presenter() {

    /**
     * Filled only by loadChapterList; until then every lookup returns -1 and pages are placed at
     * that index.
     */
    private var chapters: ArrayList<ChapterBean> = arrayListOf()
    /**
     * Stays null until the first chapter or placeholder is placed; after that the same instance is
     * reused, so in this class setReadAdapter runs only when the adapter is created.
     */
    var adapter: ReadAdapter? = null

    // Position of the chapter with the given title id, or -1 when it is not in the list
    private fun findChapterIndex(list: ArrayList<ChapterBean>, titleId: Int): Int {
        // A linear scan that stops at the first match, so with duplicate title ids the earlier
        // position wins; an empty list yields -1.
        var index = -1
        for (i in 0 until list.size) {
            if (list[i].title_id == titleId) {
                index = i
                break
            }
        }
        return index
    }

    override fun loadBook(bookId: Int) {
        val params = Params().append("id", bookId)
        // Same request as BookDetailPresenter.requestBookDetail, but success goes to showBookInfo;
        // failure also sets load state 2.
        addDisposable(CommonSubscribe.fetchBookDetail(
                201,
                params,
                object : ProgressDialogCallBack<BookBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                        view.showStatus(2)
                    }

                    override fun onSuccess(bean: BookBean) {
                        view.showBookInfo(bean)
                    }
                }
        ))
    }

    override fun loadChapter(sectionId: Int) {
        // Looks the chapter up by section_id, whereas loadChapterPage sends title_id and book_id
        // under the same request code 215.
        val params = Params().append("section_id", sectionId)
        addDisposable(CommonSubscribe.fetchChapterDetail(
                215,
                params,
                object : ProgressDialogCallBack<ChapterDetailBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: ChapterDetailBean) {
                        // The view gets the detail before the content check, even when the content
                        // is empty; an empty chapter is then neither stored nor paged to, and no
                        // placeholders are queued.
                        view.showChapterDetail(bean)
                        if (TextUtils.isEmpty(bean.content)) {
                            ToastUtil.showShort("当前获取的章节无内容，请重试")
                            return
                        }
                        // The slot comes from the cached chapter list; for example, with cached
                        // title ids 1, 2, 3, title 2 is put at index 1.
                        val index = findChapterIndex(chapters, bean.title_id)
                        if (adapter == null) {
                            adapter = ReadAdapter()
                            adapter?.putDetail(index, bean)
                            view.setReadAdapter(adapter!!)
                        } else {
                            adapter?.putDetail(index, bean)
                        }
                        view.showPageIndex(index)
                        // Placeholders for both neighbouring chapters are queued; putChapterPlaceholder
                        // drops ids outside 1..totalCount.
                        putChapterPlaceholder(bean.title_id + 1, bean.book_id)
                        putChapterPlaceholder(bean.title_id - 1, bean.book_id)

                        // The buy hint appears only when the chapter is flagged out and not yet
                        // bought, and both token values are passed to the view.
                        if (bean.out && !bean.is_buy) {
                            view.showBuyHint(bean.real_token, bean.user_token)
                        }
                    }
                }
        ))
    }

    override fun loadChapterPage(titleId: Int, bookId: Int, next: Boolean, pre: Boolean) {
        // A titleId of 0 stops paging in either direction before any request is made; if next and
        // pre are both false, a 0 id is still requested.
        if (titleId == 0 && pre) {
            ToastUtil.showShort("已经没有上一章了")
            return
        }
        if (titleId == 0 && next) {
            ToastUtil.showShort("已经没有下一章了")
            return
        }
        val params = Params().append("title_id", titleId).append("book_id", bookId)
        addDisposable(CommonSubscribe.fetchChapterDetail(
                215,
                params,
                object : ProgressDialogCallBack<ChapterDetailBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: ChapterDetailBean) {
                        view.showChapterDetail(bean)

                        if (TextUtils.isEmpty(bean.content)) {
                            ToastUtil.showShort("当前获取的章节无内容，请重试")
                            return
                        }

                        val index = findChapterIndex(chapters, bean.title_id)
                        if (adapter == null) {
                            adapter = ReadAdapter()
                            adapter?.putDetail(index, bean)
                            view.setReadAdapter(adapter!!)
                        } else {
                            adapter?.putDetail(index, bean)
                        }
                        view.showPageIndex(index)
                        // Unlike loadChapter, only the neighbour in the paging direction gets a
                        // placeholder, and bookId comes from the argument rather than from the
                        // bean.
                        if (next) {
                            putChapterPlaceholder(bean.title_id + 1, bookId)
                        }
                        if (pre) {
                            putChapterPlaceholder(bean.title_id - 1, bookId)
                        }
                        if (bean.out && !bean.is_buy) {
                            view.showBuyHint(bean.real_token, bean.user_token)
                        }
                    }
                }
        ))
    }

    override fun loadChapterList(bookId: Int, refresh: Boolean) {
        // Same parameters as BookDetailPresenter.requestChapters, with sort fixed at 0.
        val params = Params().append("id", bookId)
                .append("sort", 0)
                .append("offset", 0)
                .append("limit", 0)
        addDisposable(CommonSubscribe.fetchChapterList(
                202,
                params,
                object : ProgressDialogCallBack<ChapterListBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: ChapterListBean) {
                        // The total is set before the list is replaced, so putChapterPlaceholder's
                        // upper bound comes from this response.
                        setTotalCount(bean.count)
                        // Replaces the cached list wholesale; a null list (which the bean allows)
                        // leaves it empty.
                        chapters = bean.list ?: arrayListOf()
                        view.showChapterList(bean.list, refresh)
                    }
                }
        ))
    }

    /**
     * Places an empty ChapterDetailBean carrying only titleId at that chapter's index.
     */
    override fun putChapterPlaceholder(titleId: Int, bookId: Int) {
        // Valid ids run from 1 to totalCount; for example, with totalCount 50, ids 0 and 51 are
        // skipped, so the first and last chapters get no placeholder beyond their edge.
        if (titleId < 1) {
            return
        }
        if (titleId > totalCount) {
            return
        }
        val index = findChapterIndex(chapters, titleId)
        // Every constructor argument except the last, which carries titleId, is zero, false, null
        // or an empty string.
        val chapter = ChapterDetailBean(0, null, "", "", null, 0,
                false, null, null,
                null, null, null, titleId)
        // Same creation path as the chapter loads, so a placeholder can be the put that first
        // creates the adapter and hands it to the view.
        if (adapter == null) {
            adapter = ReadAdapter()
            adapter?.putDetail(index, chapter)
            view.setReadAdapter(adapter!!)
        } else {
            adapter?.putDetail(index, chapter)
        }
    }

    override fun requestShareInfo(chapterId: Int) {
        val params = Params()
                .append("key", chapterId)
                .append("source", "chapter")
        // Fetches share info for a chapter, using the same request code as book share info.
        addDisposable(BaseSubscribe.fetchShare(406, params,
                object : ProgressDialogCallBack<ShareBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: ShareBean) {
                        view.showShareInfo(bean)
                    }
                }
        ))
    }

    override fun addBookShelf(bookId: Int) {
        val params = Params()
                .append("book_id", bookId)
        addDisposable(BaseSubscribe.sendOne(211, params,
                object : ProgressDialogCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: Any) {
                        view.showBookShelfAdded()
                    }
                }
        ))
    }
}
