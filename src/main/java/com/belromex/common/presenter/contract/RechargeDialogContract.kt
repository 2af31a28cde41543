package com.belromex.common.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.WechatPayBean

/**
 * Contract for the recharge dialog: order creation, WeChat payment parameters and payment, and the red
 * envelope a paid order earns.
 */
interface RechargeDialogContract {
    interface View: BaseView {
        fun showRedEnvelope(rechargeRedEnvelope: RedEnvelopeBean?)
        fun showPayResult(result: String)
        fun onOrderCreated(requestNo: String)
        /**
         * requestNo travels with the payment parameters so the view can start the matching payment flow.
         */
        fun launchWechatPay(bean: WechatPayBean?, requestNo: String)
    }

    abstract class Presenter: BasePresenter<View>() {
        /**
         * Takes the order number as a String, unlike the bean-based createOrder.
         */
        abstract fun fetchRedEnvelope(requestNo: String)
        abstract fun createOrder(data: PayBean)
        abstract fun fetchWechatPay(amount: String?, requestNo: String)
        abstract fun payByWechat(data: WechatPayBean, requestNo: String)
    }
}
