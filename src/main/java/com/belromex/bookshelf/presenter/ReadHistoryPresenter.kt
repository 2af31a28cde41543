/*
 * Drives the reading-history screen: it loads history page by page, adds a history book to the
 * shelf, and deletes history entries, each through a tagged request whose Disposable goes to
 * addDisposable. Paging state is kept by the base presenter. The request offset comes from
 * getCurrentCount, and each response's count is stored with setTotalCount.
 */
package com.belromex.bookshelf.presenter

import com.belromex.base.bean.BookShelfListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.bookshelf.presenter.contract.ReadHistoryContract
import com.belromex.bookshelf.subscribe.BookShelfSubscribe

class ReadHistoryPresenter : ReadHistoryContract.Presenter() {

    override fun loadReadHistory() {
        // Both values are sent as strings with a fixed page size of 20. For example, if
        // getCurrentCount returns 40, the request carries offset "40" and limit "20".
        val params = Params().append("offset", "${getCurrentCount()}").append("limit", 20.toString())
        addDisposable(BookShelfSubscribe.fetchReadHistory(216, params, object : ProgressDialogCallBack<BookShelfListBean>() {

            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                // A failed load also calls view.hideLoading, which the shelf presenter does not
                // do. The success path below does not call it.
                view.hideLoading()
            }

            override fun onSuccess(t: BookShelfListBean) {
                // The server's total count is stored before the page is handed to the view.
                setTotalCount(t.count)
                view.showReadHistory(t.list)
            }
        }))
    }

    /**
     * Adds the book to the shelf by its book id through the shared BaseSubscribe call, unlike
     * deleteReadHistoryItem, which sends the history entry id.
     */
    override fun addBookShelf(bookId: Int) {
        val params = Params().append("book_id", bookId)
        addDisposable(BaseSubscribe.sendOne(211, params, object : ProgressDialogCallBack<Any>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(t: Any) {
                view.onAddBookShelfSuccess()
            }
        }))
    }

    override fun deleteReadHistoryItem(id: String) {
        val params = Params().append("id", id)
        addDisposable(BookShelfSubscribe.deleteReadHistory(218, params, object : ProgressDialogCallBack<Any>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            // Only the outcome matters here, because the response body is not read.
            override fun onSuccess(t: Any) {
                view.onDeleteSuccess()
            }
        }))
    }
}
