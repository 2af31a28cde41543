/*
 * Turns three shelf actions into network requests: each method builds a Params set, passes it with
 * its own tag to a BookShelfSubscribe call, and hands the returned Disposable to addDisposable.
 * Results come back on the callback object, which forwards success data to the view and error
 * messages to showError. Only loadBookShelf also calls view.showLoading when its request starts.
 */
package com.belromex.bookshelf.presenter

import com.belromex.base.bean.BookShelfListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.bookshelf.presenter.contract.MyBookShelfContract
import com.belromex.bookshelf.subscribe.BookShelfSubscribe

class MyBookShelfPresenter : MyBookShelfContract.Presenter() {

    override fun loadBookShelf() {
        // Offset and limit are both appended as the integer 0, whereas ReadHistoryPresenter sends
        // its paging values as strings.
        val params = Params().append("offset", 0).append("limit", 0)
        addDisposable(BookShelfSubscribe.fetchBookShelf(210, params, object : ProgressDialogCallBack<BookShelfListBean>() {

            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onError(e: ApiException?) {
                // super.onError runs first, so the base callback handles the error before
                // showError receives its message.
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(t: BookShelfListBean) {
                // One response fills both the recommendation area and the shelf list, and the View
                // signatures accept null for either part.
                view.showTodayRecommend(t.today_recommend)
                view.showBookShelf(t.list)
            }
        }))
    }

    override fun removeBook(id: String) {
        val params = Params().append("id", id)
        addDisposable(BookShelfSubscribe.removeBookShelfItem(212, params, object : ProgressDialogCallBack<Any>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            // The response body is ignored, and the view is only told that the removal succeeded.
            override fun onSuccess(t: Any) {
                view.onRemoveSuccess()
            }
        }))
    }

    override fun updateBook(id: String, type: String) {
        val params = Params().append("id", id).append("type", type)
        addDisposable(BookShelfSubscribe.updateBookShelfItem(217, params, object : ProgressDialogCallBack<Any>() {

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(t: Any) {
                view.onUpdateSuccess()
            }
        }))
    }
}
