package com.belromex.account.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.base.bean.AccountBean
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.WechatPayBean

/**
 * Member contract; an order is created first, its id comes back, then it is paid by wechat and its
 * id shown.
 */
interface MemberContract {
    interface View : BaseView {
        fun showAccountInfo(info: AccountBean?)
        fun onOrderCreated(requestNo: String)
        fun showOrderId(orderId: String)
        /**
         * The wechat bean may be null; webOrderId ties the launched payment to its order.
         */
        fun launchWechatPay(bean: WechatPayBean?, webOrderId: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadMemberInfo()
        abstract fun payByWechat(pay: WechatPayBean, webOrderId: String)
        abstract fun createOrder(pay: PayBean)
        abstract fun fetchWechatPay(amount: String?, requestNo: String)
    }
}
