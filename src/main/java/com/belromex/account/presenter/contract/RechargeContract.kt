package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.AccountBean
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.WechatPayBean

/**
 * Recharge contract; the view receives account, red envelope and order id separately, and errors
 * arrive as messages.
 */
interface RechargeContract {
    interface View : BaseView {
        fun showAccountInfo(account: AccountBean?)
        fun showErrorMessage(message: String)
        fun showRedEnvelope(envelope: RedEnvelopeBean?)
        fun showOrderId(orderId: String)
        /**
         * The wechat bean may be null; webOrderId identifies the recharge order being paid.
         */
        fun launchWechatPay(bean: WechatPayBean?, webOrderId: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun submitPayment(order: PayBean)
        abstract fun payByWechat(pay: WechatPayBean, webOrderId: String)
        abstract fun createRechargeOrder(money: String)
        abstract fun loadRedEnvelope()
        /**
         * redEnvelope may be null when none is chosen.
         */
        abstract fun submitRedEnvelope(redEnvelope: String?, memberId: String)
    }
}
