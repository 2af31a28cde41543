/*
 * Loads what a book detail screen shows (the book itself, its chapter list, a recommended-book
 * list and share info) and adds the book to the shelf. Each method builds a Params chain, starts a
 * request through CommonSubscribe or BaseSubscribe and registers it with addDisposable so the base
 * presenter can dispose it. Callbacks forward successful beans to the view and route failures to
 * showError. The calls do not depend on each other and can run in any order.
 */
package com.belromex.common.presenter

import com.belromex.base.bean.BookBean
import com.belromex.base.bean.BookListBean
import com.belromex.base.bean.ShareBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.common.bean.ChapterListBean
import com.belromex.common.presenter.contract.BookDetailContract
import com.belromex.common.subscribe.CommonSubscribe

class BookDetailPresenter : BookDetailContract.Presenter() {
    override fun requestBookDetail(bookId: Int) {
        val params = Params().append("id", bookId)
        // Request code 201 with the id parameter; ReadPresenter.loadBook sends the same request.
        addDisposable(CommonSubscribe.fetchBookDetail(
                201,
                params,
                object : ProgressDialogCallBack<BookBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                        // Load state 2 (error, with its retry) is sent only when the book detail
                        // fails; chapter and list failures show the error without changing the load
                        // state.
                        view.showStatus(2)
                    }

                    override fun onSuccess(bean: BookBean) {
                        view.showBookDetail(bean)
                    }
                }
        ))
    }

    override fun requestChapters(bookId: Int, sort: Int) {
        // Offset 0 with limit 0 is the same pairing ReadPresenter uses for its chapter list; only
        // sort comes from the caller here.
        val params = Params().append("id", bookId).append("sort", sort)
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
                        // Stores bean.count through setTotalCount before the list reaches the
                        // view; ReadPresenter reads that stored total back as totalCount.
                        setTotalCount(bean.count)
                        view.showChapters(bean.list)
                    }
                }
        ))
    }

    override fun requestRecommendBooks(categoryId: String?) {
        // Asks for books in the given category under the buy sort key with limit 20. The limit is
        // appended as a string while offset stays an Int, and a null categoryId is appended as is.
        val params = Params().append("sort_key", "buy")
                .append("category_id", categoryId)
                .append("offset", 0)
                .append("limit", 20.toString())
        addDisposable(BaseSubscribe.fetchBookList(203, params,
                object : ProgressDialogCallBack<BookListBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: BookListBean) {
                        view.showRecommendBooks(bean.list)
                    }
                }
        ))
    }

    override fun requestShareInfo(bookId: Int) {
        val params = Params()
                .append("key", bookId)
                .append("source", "book")
        // Sends a share info request for the book and hands the result to showShareInfo.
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
        // Submits the book id and only tells the view of the add on success; the response body is
        // ignored.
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
