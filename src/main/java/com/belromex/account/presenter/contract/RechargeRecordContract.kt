package com.belromex.account.presenter.contract

import com.belromex.account.bean.RechargeRecordBean
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Recharge record contract; the refresh ends when the request finishes and records may arrive null.
 */
interface RechargeRecordContract {
    interface View : BaseView {
        fun finishRefresh()
        fun showRechargeRecords(records: List<RechargeRecordBean>?)
        fun loadMoreFail()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadRechargeRecords()
    }
}
