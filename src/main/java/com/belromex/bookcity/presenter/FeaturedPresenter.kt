/*
 * Loads the featured section in one request with code 230 and empty Params, and reports progress
 * to the view: showLoading on start, status 0 and then the data on success, the error message and
 * then status 2 on failure.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.bookcity.bean.FeaturedBean
import com.belromex.bookcity.presenter.contract.FeaturedContract
import com.belromex.bookcity.subscribe.BookCitySubscribe

/**
 * 此类用于获取精品的数据
 */
class FeaturedPresenter :FeaturedContract.Presenter(){
    override fun loadFeatured() {
        addDisposable(BookCitySubscribe.fetchFeatured(230,Params(),
                object :ProgressDialogCallBack<FeaturedBean>(){
                    override fun onStart() {
                        // Calling super first keeps the base callback's start handling before
                        // showLoading.
                        super.onStart()
                        view.showLoading()
                    }
                    override fun onSuccess(bean: FeaturedBean) {
                        // 0：加载完成
                        view.showStatus(0)
                        view.showFeatured(bean)
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                        // 2：加载失败
                        view.showStatus(2)
                    }
                }))
    }
}
