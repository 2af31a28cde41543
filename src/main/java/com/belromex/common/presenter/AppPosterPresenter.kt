/*
 * Fetches share info and a share poster for the view through two independent requests, each
 * wrapped in a progress-dialog callback and registered with addDisposable. On success the parsed
 * bean goes to the matching view method; on failure the base callback's error handling runs first,
 * then showError with the exception message. Both requests send an empty Params.
 */
package com.belromex.common.presenter

import com.belromex.base.bean.ShareBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.common.bean.SharePosterBean
import com.belromex.common.presenter.contract.AppPosterContract
import com.belromex.common.subscribe.CommonSubscribe

class AppPosterPresenter : AppPosterContract.Presenter() {
    override fun requestShareInfo() {
        // Request code 406 with no key or source, unlike the keyed share requests in the book and
        // chapter presenters.
        addDisposable(BaseSubscribe.fetchShare(406, Params(), object : ProgressDialogCallBack<ShareBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(bean: ShareBean) {
                view.showShareInfo(bean)
            }
        }))
    }

    override fun requestPoster() {
        addDisposable(CommonSubscribe.fetchSharePoster(
                409,
                Params(),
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
