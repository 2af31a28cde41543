/*
 * Fetches one page of a "more books" list filtered by types and categoryId, showing loading when
 * the request starts and hiding it on error. The offset comes from the inherited currentCount with
 * a limit of 20. Each success replaces totalCount with the server's count, so the offset can be
 * checked against it.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.bean.BookListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.bookcity.presenter.contract.BookMoreContract
import com.belromex.bookcity.subscribe.BookCitySubscribe

/*
* 文件名：BookMorePresenter
* 功能：更多书籍列表的业务逻辑处理类
*/
class BookMorePresenter : BookMoreContract.Presenter() {
    override fun loadMoreBooks(types: String?, categoryId: Int?) {
        val params = Params()
                .append("types", types)
                .append("category_id", categoryId)
                .append("offset", currentCount.toString())
                .append("limit", 20.toString())

        addDisposable(BookCitySubscribe.fetchBookList(204, params, object : ProgressDialogCallBack<BookListBean>() {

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
                // The count is overwritten, not summed, on every page.
                totalCount = bean.count
                view.showBooks(bean.list)
            }
        }))
    }
}
