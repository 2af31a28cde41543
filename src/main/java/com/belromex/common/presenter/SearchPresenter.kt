/*
 * Loads hot books, keyword search results and hot words for the search screen, each through a
 * request registered with addDisposable. Hot search and keyword search share the base presenter's
 * paging state: both send currentCount as the offset with a page size of 20, and both store the
 * server's total through setTotalCount before showing the page. Their failures show the error and
 * then tell the view to end its loading, while a hot-word failure only shows the error.
 */
package com.belromex.common.presenter

import com.belromex.base.bean.BookListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.common.presenter.contract.SearchContract
import com.belromex.common.subscribe.CommonSubscribe

class SearchPresenter:SearchContract.Presenter(){
    /**
     * Asks for the next page of books sorted by hot in category 0; with currentCount at 40 the
     * request is offset 40, limit 20.
     */
    override fun loadHotSearch() {
        val params = Params()
                .append("sort_key","hot")
                .append("category_id",0)
                .append("offset",currentCount.toString())
                .append("limit",20.toString())
        addDisposable(BaseSubscribe.fetchBookList(203,params,object:ProgressDialogCallBack<BookListBean>(){
            override fun onSuccess(bean: BookListBean) {
                // The total from the server is stored before the page reaches the view.
                setTotalCount(bean.count)
                view.showHotBooks(bean.list)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                // On failure the view also ends its load-more of hot books after the error is
                // shown.
                view.showHotBooksFailed()
            }
        }))
    }

    /**
     * Sends the keyword as the search parameter; the keyword goes back to the view with the list,
     * so the view knows which search the page belongs to.
     */
    override fun searchBooks(keyword: String) {
        val params = Params()
                .append("search",keyword)
                .append("offset",currentCount.toString())
                .append("limit",20.toString())
        addDisposable(CommonSubscribe.fetchBookList(206,params,object : ProgressDialogCallBack<BookListBean>(){
            override fun onSuccess(bean: BookListBean) {
                setTotalCount(bean.count)
                view.showSearchResult(keyword,bean.list)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                // A failed search ends the load-more of results; the previous list stays.
                view.showSearchFailed()
            }
        }))
    }

    /**
     * Fetches the hot words and hands them to the view.
     */
    override fun loadHotWords() {
        // No parameters are sent, and the words arrive as a plain list of strings.
        addDisposable(CommonSubscribe.fetchHotWords(208,Params(),object : ProgressDialogCallBack<List<String>>(){
            override fun onSuccess(bean: List<String>) {
                view.showHotWords(bean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }
}
