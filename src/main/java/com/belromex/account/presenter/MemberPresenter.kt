/*
 * Runs the member purchase one step per method, and each step hands its result to the view.
 * createOrder passes the order's request number to onOrderCreated, fetchWechatPay turns it into
 * WeChat pay parameters for launchWechatPay, and payByWechat hands those parameters to JPay. Every
 * request runs under a progress dialog, and loadMemberInfo reads the account for the member page
 * on its own.
 */
package com.belromex.account.presenter

import android.app.Activity
import com.belromex.account.presenter.contract.MemberContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.bean.AccountBean
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.WechatPayBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.base.util.pay.JPay
import com.belromex.framework.util.ToastUtil

/**
 * The same chain as RechargePresenter: create the order (130), get its WeChat pay parameters
 * (131), pay through JPay, then reload the account (110).
 */
class MemberPresenter : MemberContract.Presenter() {
    override fun loadMemberInfo() {
        addDisposable(AccountSubscribe.getAccount(110, Params(), object : ProgressDialogCallBack<AccountBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(bean: AccountBean) {
                view.showAccountInfo(bean)
            }
        }))
    }

    override fun payByWechat(pay: WechatPayBean, webOrderId: String) {
        (view.context as Activity).let {
            JPay.getInstance(it).toWxPay(pay.appId, pay.partnerId, pay.prepayId, pay.nonceStr,
                    pay.timeStamp, pay.sign, object : JPay.WxPayListener {
                override fun onPayCancel() { ToastUtil.showShort("取消了支付") }
                // Only a successful payment reaches the view, with webOrderId; cancel and error
                // each end in a toast, and the error toast shows JPay's code and message.
                override fun onPaySuccess() { ToastUtil.showShort("支付成功")
                    view.showOrderId(webOrderId)
                }
                override fun onPayError(i: Int, message: String) { ToastUtil.showShort("支付失败>$i $message") }
            })
        }
    }

    /**
     * Creates the member order; its request_no comes back through onOrderCreated.
     */
    override fun createOrder(pay: PayBean) {
        // The four PayBean fields go into the order as given; fetchTextValue reads the reply as a
        // plain string, which is the request_no the next step needs.
        val params = Params()
                .append("amount"    , pay.amount    )
                .append("pay_amount", pay.pay_amount)
                .append("types"     , pay.types     )
                .append("type_id"   , pay.type_id   )
        addDisposable(BaseSubscribe.fetchTextValue(130, params, object : ProgressDialogCallBack<String>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(bean: String) {
                view.onOrderCreated(bean)
            }
        }))
    }

    /**
     * Fetches the WeChat pay parameters of the order requestNo for the amount.
     */
    override fun fetchWechatPay(amount: String?, requestNo: String) {
        // amount is nullable here while requestNo is not.
        val params = Params()
                .append("amount"    , amount)
                .append("request_no", requestNo)
        addDisposable(BaseSubscribe.fetchWechatPay(131, params, object : ProgressDialogCallBack<WechatPayBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(bean: WechatPayBean) {
                // requestNo travels along with the pay parameters and matches the webOrderId
                // argument of payByWechat.
                view.launchWechatPay(bean, requestNo)
            }
        }))
    }
}
