package com.belromex.base.util.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 * Hands an order's pay parameters (from the server) to the WeChat app through the WeChat OpenSDK.
 * WeChat answers to wxapi.WXPayEntryActivity, which passes the answer to {@link #onResp}; the
 * listener of the payment then hears success, cancel or error, once.
 */
public class JPay {
    /** WeChat is not installed, or too old to pay. */
    public static final int WX_NOT_INSTALLED_ERROR = 1;
    /** The pay parameters are incomplete. */
    public static final int WX_PAY_PARAM_ERROR = 2;
    /** WeChat could not be started. */
    public static final int WX_PAY_SEND_ERROR = 3;

    /**
     * One per process, so the listener set here is still found when WeChat answers to another
     * activity.
     */
    private static JPay instance;

    /**
     * The application context: the instance outlives the activity that paid, since WeChat answers
     * to another activity.
     */
    private final Context context;
    private IWXAPI wxApi;
    /** The listener of the payment in progress; null when none is. */
    private WxPayListener wxPayListener;

    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int errorCode, String message);

        void onPayCancel();
    }

    private JPay(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Activities after the first are ignored; only the first one's application context is kept.
     */
    public static synchronized JPay getInstance(Activity activity) {
        if (instance == null) {
            instance = new JPay(activity);
        }
        return instance;
    }

    /**
     * 调起微信支付
     * The parameters are those the server signed for the order (WechatPayBean).
     */
    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, WxPayListener listener) {
        // Set first so the error paths below report to this listener. A newer payment takes its
        // place, and the earlier listener is not called.
        wxPayListener = listener;
        // A new API per payment, for this order's appId.
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        // Checked before registerApp, so nothing is registered when WeChat cannot pay.
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            onPayError(WX_NOT_INSTALLED_ERROR, "未安装微信或者微信版本过低");
            return;
        }
        wxApi.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // A constant, unlike the other fields, which come from the server.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // Missing fields are rejected here, before WeChat is started.
        if (!req.checkArgs()) {
            onPayError(WX_PAY_PARAM_ERROR, "支付参数错误");
            return;
        }
        // true only means WeChat was started. The outcome comes later through onResp.
        if (!wxApi.sendReq(req)) {
            onPayError(WX_PAY_SEND_ERROR, "调起微信支付失败");
        }
    }

    /** The API that sent the payment, for WXPayEntryActivity to read WeChat's answer with. */
    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 支付回调
     * WeChat's answer to the payment in progress (BaseResp.errCode and errStr).
     */
    public void onResp(int errCode, String errStr) {
        // Taken and cleared before calling out, so each payment is answered once. A late or
        // repeated answer finds no listener.
        WxPayListener listener = wxPayListener;
        wxPayListener = null;
        if (listener == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel();
        } else {
            // The callers' listeners take a non-null message; WeChat may send none.
            listener.onPayError(errCode, errStr == null ? "" : errStr);
        }
    }

    private void onPayError(int errorCode, String message) {
        // Same once-only hand-off as onResp.
        WxPayListener listener = wxPayListener;
        wxPayListener = null;
        if (listener != null) {
            listener.onPayError(errorCode, message);
        }
    }
}
