/*
 * Pages through the recharge history. loadRechargeRecords asks for 20 records starting at the
 * inherited currentCount, stores the reported total in totalCount, and passes each page's list to
 * the view.
 */
package com.belromex.account.presenter

import com.belromex.account.bean.RechargeRecordListBean
import com.belromex.account.presenter.contract.RechargeRecordContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException

class RechargeRecordPresenter : RechargeRecordContract.Presenter() {
    override fun loadRechargeRecords() {
        val params = Params()
                .append("offset" , currentCount.toString())
                .append("limit"  , 20.toString())
        addDisposable(AccountSubscribe.getRechargeRecordList(113, params, object : ProgressDialogCallBack<RechargeRecordListBean>() {
            override fun onFinish() {
                super.onFinish()
                view.finishRefresh()
            }
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                // On failure, both the refresh indicator and the load-more indicator are closed,
                // since either one may have started this request.
                view.finishRefresh()
                view.loadMoreFail()
            }
            override fun onSuccess(bean: RechargeRecordListBean) {
                // totalCount is replaced by each response, so the most recent page decides the
                // total.
                totalCount = bean.count
                view.showRechargeRecords(bean.list)
            }
        }))
    }
}
