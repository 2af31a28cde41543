package com.belromex.account.presenter.contract

import com.belromex.account.bean.RechargeRecordBean
import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * Recharge record contract; loading dialog wraps the request and records may arrive null.
 */
interface RechargeRecordContract {
    interface View : BaseView {
        fun showLoadingDialog()
        fun showRechargeRecords(records: List<RechargeRecordBean>?)
        fun hideLoadingDialog()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadRechargeRecords()
    }
}
