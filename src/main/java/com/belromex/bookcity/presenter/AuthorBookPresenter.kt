/*
 * Requests one page of an author's books by key and hands the list and avatar to the view. Paging
 * uses the inherited currentCount as the offset with a fixed limit of 20, and onSuccess stores the
 * server's count in totalCount, so the caller can compare the two before asking for the next page.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.bookcity.bean.AuthorBookListBean
import com.belromex.bookcity.presenter.contract.AuthorBookContract
import com.belromex.bookcity.subscribe.BookCitySubscribe

/*
* 文件名：AuthorBookPresenter
* 功能：作家全部作品的业务逻辑处理类
*/
class AuthorBookPresenter : AuthorBookContract.Presenter() {
    override fun loadAuthorBooks(key: String?) {
        // An offset of 0 fetches books 1 to 20, and an offset of 20 fetches books 21 to 40.
        val params = Params()
                .append("key", key)
                .append("offset", currentCount.toString())
                .append("limit", 20.toString())

        addDisposable(BookCitySubscribe.fetchAuthorBooks(207, params, object : ProgressDialogCallBack<AuthorBookListBean>() {
            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                view.hideLoading()
            }

            override fun onSuccess(bean: AuthorBookListBean) {
                totalCount = bean.count
                view.showAuthorBooks(bean.list, bean.avatar)
            }
        }))
    }
}
