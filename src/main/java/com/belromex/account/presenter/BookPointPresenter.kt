/*
 * Loads the 书券 ledger one page at a time for a paged list. currentCount and totalCount, held by
 * the contract's presenter, carry the paging state: the offset comes from currentCount, and each
 * success stores the server's count in totalCount.
 */
package com.belromex.account.presenter

import com.belromex.account.bean.BookPointListBean
import com.belromex.account.presenter.contract.BookPointContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException

class BookPointPresenter : BookPointContract.Presenter() {
    override fun loadBookPoints() {
        // One page of 20 after the rows already held, as the vote and recharge lists page.
        val params = Params()
                .append("offset", currentCount.toString())
                .append("limit" , 20.toString())
        addDisposable(AccountSubscribe.getBookPointList(111, params, object : ProgressDialogCallBack<BookPointListBean>() {
            override fun onFinish() {
                super.onFinish()
                // finishRefresh is called from both onFinish and onError; onError also marks
                // load-more as failed, so a failed page leaves neither indicator running.
                view.finishRefresh()
            }
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                view.finishRefresh()
                view.loadMoreFail()
            }
            override fun onSuccess(bean: BookPointListBean) {
                totalCount = bean.count
                view.showBookPoints(bean.list)
            }
        }))
    }
}
