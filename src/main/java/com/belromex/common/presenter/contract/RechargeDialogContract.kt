package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.WechatPayBean

/**
 * Contract for the recharge dialog: order creation, WeChat payment, payment status polling and red
 * envelope redemption.
 */
interface RechargeDialogContract {
    interface View: BaseView {
        fun showRedEnvelope(rechargeRedEnvelope: RedEnvelopeBean?)
        fun showPayResult(result: String)
        fun showMessage(message: String)
        /**
         * payType travels with the order so the view can start the matching payment flow.
         */
        fun launchWechatPay(orderNo: WechatPayBean?, payType: String)
    }

    abstract class Presenter: BasePresenter<View>() {
        /**
         * Takes the order number as a String, unlike the bean-based createOrder.
         */
        abstract fun queryPayStatus(orderNo: String)
        abstract fun createOrder(data: PayBean)
        abstract fun redeemRedEnvelope(redEnvelope: String?, phone: String)
        abstract fun payByWechat(data: WechatPayBean, userId: String)
    }
}
