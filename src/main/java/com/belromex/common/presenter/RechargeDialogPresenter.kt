/*
 * Every server call here builds a Params, passes it with a numeric request code to a BaseSubscribe
 * fetch and registers the result with addDisposable; the view decides when each step runs. The
 * request number is sent by fetchWechatPay and comes back to the view through launchWechatPay,
 * then through payByWechat's showPayResult, so the same number can be handed to fetchRedEnvelope.
 * Server failures run the base callback's onError before showError, while payment outcomes from
 * JPay only show toasts unless the payment succeeds.
 */
package com.belromex.common.presenter

import android.app.Activity
import com.belromex.base.bean.PayBean
import com.belromex.base.bean.RedEnvelopeBean
import com.belromex.base.bean.WechatPayBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.base.util.pay.JPay
import com.belromex.common.presenter.contract.RechargeDialogContract
import com.belromex.framework.util.ToastUtil

/**
 * Presenter behind the recharge dialog: creates an order, fetches its WeChat payment parameters,
 * launches the payment and fetches the red envelope a paid order earns, each through a request tied to this presenter's disposables.
 */
class RechargeDialogPresenter:RechargeDialogContract.Presenter() {

    /**
     * Sends the four PayBean fields as order parameters; the response is plain text that is handed
     * to onOrderCreated without parsing.
     */
    override fun createOrder(payBean: PayBean) {
        val params = Params()
                .append("amount",payBean.amount)
                .append("pay_amount",payBean.pay_amount)
                .append("types",payBean.types)
                .append("type_id",payBean.type_id)
        addDisposable(BaseSubscribe.fetchTextValue(130,params,object :ProgressDialogCallBack<String>(){
            override fun onSuccess(bean: String) {
                view.onOrderCreated(bean)
            }

            override fun onError(e: ApiException?) {
                // The base callback's error handling runs first, then the message is shown through
                // showError.
                super.onError(e)
                showError(e!!.message)
            }
        }))

    }

    override fun payByWechat(payBean: WechatPayBean, requestNo: String) {
        // The view's context is cast to Activity, so this needs a view whose context is an
        // Activity, otherwise the cast throws ClassCastException.
        JPay.getInstance(view.context as Activity)
                .toWxPay(payBean.appId,payBean.partnerId,payBean.prepayId,payBean.nonceStr,payBean.timeStamp,payBean.sign,object :JPay.WxPayListener{
                    override fun onPayCancel() {
                        ToastUtil.showShort("取消了支付")
                    }

                    // Only success reports back to the view, carrying the request number the
                    // payment was started for; cancel and error stop at a toast.
                    override fun onPaySuccess() {
                        ToastUtil.showShort("支付成功")
                        view.showPayResult(requestNo)
                    }

                    override fun onPayError(errCode: Int, message: String) {
                        ToastUtil.showShort("支付失败>" + errCode + " " + message)
                    }


                })
    }

    /**
     * Asks the server for the red envelope tied to one request number and passes it to the view
     * unchanged.
     */
    override fun fetchRedEnvelope(requestNo: String) {
        val params = Params()
                .append("request_no",requestNo)
        addDisposable(BaseSubscribe.fetchRedEnvelope(502,params,object : ProgressDialogCallBack<RedEnvelopeBean>(){
            override fun onSuccess(bean: RedEnvelopeBean) {
                view.showRedEnvelope(bean)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }

    /**
     * amount may be null and is appended as it is; on success the payment parameters go to the
     * view together with the same requestNo, ready for payByWechat.
     */
    override fun fetchWechatPay(amount: String?, requestNo: String) {
        val params = Params()
                .append("amount",amount)
                .append("request_no",requestNo)
        addDisposable(BaseSubscribe.fetchWechatPay(131,params,object :ProgressDialogCallBack<WechatPayBean>(){
            override fun onSuccess(bean: WechatPayBean) {
                view.launchWechatPay(bean,requestNo)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
        }))
    }
}
