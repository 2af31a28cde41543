/*
 * Drives two requests for one book-city category tab. loadBookCity fetches the tab's page data and
 * reports status codes to the view. loadBooks pages through that category's books sorted by "hot",
 * using the inherited currentCount and totalCount as paging state. Both register their requests
 * through addDisposable and call showLoading as each request starts.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.bean.BookListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.bookcity.bean.BookCityBean
import com.belromex.bookcity.presenter.contract.BookCityChildContract
import com.belromex.bookcity.subscribe.BookCitySubscribe

/*
* 文件名：BookCityChildPresenter
* 功能：书城页面下面分页的业务逻辑处理类
*/
class BookCityChildPresenter : BookCityChildContract.Presenter() {
    override fun loadBookCity(categoryId: Int) {
        val params = Params()
                .append("category_id", categoryId.toString())

        addDisposable(BookCitySubscribe.fetchBookCity(231, params, object : ProgressDialogCallBack<BookCityBean>() {
            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                // A failure reports status 2 here instead of calling hideLoading, while onSuccess
                // reports status 0 before the data is shown.
                view.showStatus(2)
            }

            override fun onSuccess(bean: BookCityBean) {
                view.showStatus(0)
                view.showBookCity(bean)
            }
        }))
    }

    /**
     * A null categoryId is passed to append unchanged, with no fallback value as in
     * BookTagPresenter.
     */
    override fun loadBooks(categoryId: Int?) {
        val params = Params()
                .append("sort_key", "hot")
                .append("category_id", categoryId)
                .append("offset", currentCount.toString())
                .append("limit", 20.toString())

        addDisposable(BaseSubscribe.fetchBookList(203, params, object : ProgressDialogCallBack<BookListBean>() {

            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                view.hideLoading()
            }

            override fun onSuccess(bean: BookListBean) {
                // totalCount is replaced by the server's count on each page, not added up.
                totalCount = bean.count
                view.showBooks(bean.list)
            }
        }))
    }
}
