/*
 * Fetches one page of books for a tag, sorted by sortKey, using the inherited currentCount as the
 * offset and a limit of 20. On success it stores the server's count in totalCount.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.bean.BookListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.bookcity.presenter.contract.BookTagContract

/*
* 文件名：BookTagPresenter
* 功能：分类列表的业务逻辑处理类
*/
class BookTagPresenter : BookTagContract.Presenter() {
    override fun loadTagBooks(sortKey: String?, categoryId: String?) {
        val params = Params()
                .append("sort_key", sortKey)
                .append("offset", currentCount.toString())
                .append("limit", 20.toString())

        // A null categoryId is sent as 0, so the parameter is always present. A given id such as
        // "12" is sent unchanged.
        if (categoryId == null) {
            params.append("category_id", 0)
        } else {
            params.append("category_id", categoryId)
        }

        addDisposable(BaseSubscribe.fetchBookList(203, params, object : ProgressDialogCallBack<BookListBean>() {

            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            // An error shows the message and hides loading, and leaves totalCount as it was.
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                view.hideLoading()
            }

            override fun onSuccess(bean: BookListBean) {
                totalCount = bean.count
                view.showBooks(bean.list)
            }
        }))
    }

}
