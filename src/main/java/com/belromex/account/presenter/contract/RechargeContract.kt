package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.AccountBean
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.WechatPayBean

/**
 * Recharge contract; the view receives account, red envelope and order id separately, and the id
 * of a created order.
 */
interface RechargeContract {
    interface View : BaseView {
        fun showAccountInfo(account: AccountBean?)
        fun onOrderCreated(requestNo: String)
        fun showRedEnvelope(envelope: RedEnvelopeBean?)
        fun showOrderId(orderId: String)
        /**
         * The wechat bean may be null; webOrderId identifies the recharge order being paid.
         */
        fun launchWechatPay(bean: WechatPayBean?, webOrderId: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun createOrder(order: PayBean)
        abstract fun payByWechat(pay: WechatPayBean, webOrderId: String)
        abstract fun fetchRedEnvelope(requestNo: String)
        abstract fun loadAccountInfo()
        /**
         * amount is the order's pay_amount, which may be null.
         */
        abstract fun fetchWechatPay(amount: String?, requestNo: String)
    }
}
