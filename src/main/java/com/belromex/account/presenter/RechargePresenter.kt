/*
 * Drives the recharge screen through server calls and a WeChat payment. createOrder posts the
 * amounts and type from a PayBean, and the new request number goes to the view. fetchWechatPay
 * gets signed payment parameters for that request number, and payByWechat hands them to JPay to
 * open WeChat. On a successful payment the request number returns to the view through showOrderId,
 * and fetchRedEnvelope takes such a number to look up its envelope. loadAccountInfo stands apart
 * and only refreshes the account shown. Every network call is registered with addDisposable and
 * reports failures through showError.
 */
package com.belromex.account.presenter

import android.app.Activity
import com.belromex.account.presenter.contract.RechargeContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.bean.AccountBean
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.WechatPayBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.base.util.pay.JPay
import com.belromex.framework.util.ToastUtil

class RechargePresenter : RechargeContract.Presenter(){
    override fun createOrder(payBean: PayBean) {
        // The four PayBean fields are passed through as they are, with no checks here.
        val params = Params()
                .append("amount"    , payBean.amount    )
                .append("pay_amount", payBean.pay_amount)
                .append("types"     , payBean.types     )
                .append("type_id"   , payBean.type_id   )
        addDisposable(
                BaseSubscribe.fetchTextValue(130 , params , object : ProgressDialogCallBack<String>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean: String) {
                        // The created order's request_no comes back as a plain string.
                        view.onOrderCreated(bean)
                    }
                })
        )
    }

    /**
     * Fetches the red envelope details of the paid order requestNo and hands them to the view.
     */
    override fun fetchRedEnvelope(requestNo: String) {
        val params = Params()
                .append("request_no" , requestNo)
        addDisposable(
                BaseSubscribe.fetchRedEnvelope(502 , params , object : ProgressDialogCallBack<RedEnvelopeBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }
                    override fun onSuccess(bean: RedEnvelopeBean) {
                        view.showRedEnvelope(bean)
                    }
                })
        )
    }

    /**
     * amount is nullable and goes into the amount field unchecked; requestNo is kept so the WeChat
     * launch can refer back to the same order.
     */
    override fun fetchWechatPay(amount: String? , requestNo: String) {
        val params = Params()
                .append("amount"     , amount )
                .append("request_no" , requestNo)
        addDisposable(BaseSubscribe.fetchWechatPay(131, params ,
                object : ProgressDialogCallBack<WechatPayBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showError(e!!.message)
                    }

                    override fun onSuccess(bean : WechatPayBean) {
                        // requestNo is captured from the call and carried along unchanged, so the
                        // later payByWechat can report the same order.
                        view.launchWechatPay(bean , requestNo)
                    }
                })
        )
    }

    override fun loadAccountInfo() {
        // The account request takes no fields, so an empty Params is sent.
        addDisposable(AccountSubscribe.getAccount(110, Params(), object : ProgressDialogCallBack<AccountBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(bean : AccountBean) {
                view.showAccountInfo(bean)
            }
        }))
    }

    override fun payByWechat(payBean: WechatPayBean, requestNo: String) {
        (view.context as Activity).let {
            // The six values from the server's WechatPayBean are forwarded exactly as received.
            JPay.getInstance(it).toWxPay(payBean.appId , payBean.partnerId , payBean.prepayId , payBean.nonceStr ,
                    payBean.timeStamp , payBean.sign , object: JPay.WxPayListener {
                // Only success reaches the view. Cancel and error just show a toast, so in those
                // cases the view is not told anything.
                override fun onPayCancel() { ToastUtil.showShort("取消了支付") }
                override fun onPaySuccess() { ToastUtil.showShort("支付成功")
                    view.showOrderId(requestNo)
                }
                // The toast shows JPay's error code i and its message after the fixed prefix.
                override fun onPayError(i: Int, message: String) { ToastUtil.showShort("支付失败>$i $message") }
            })
        }
    }
}
