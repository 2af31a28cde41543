/*
 * Fetches a share poster for one book under request code 409, sending the book id as key with
 * source book, and passes the resulting bean to showPoster. Errors go through the base callback's
 * handling, then showError, and the request is registered with addDisposable.
 */
package com.belromex.common.presenter

import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.common.bean.SharePosterBean
import com.belromex.common.presenter.contract.BookPosterContract
import com.belromex.common.subscribe.CommonSubscribe

class BookPosterPresenter : BookPosterContract.Presenter() {
    override fun loadPoster(bookId: Int) {
        val params = Params()
                .append("key", bookId)
                .append("source", "book")
        addDisposable(CommonSubscribe.fetchSharePoster(
                409,
                params,
                object : ProgressDialogCallBack<SharePosterBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: SharePosterBean) {
                        view.showPoster(bean)
                    }
                }
        ))
    }
}
