package com.belromex.ireader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belromex.base.util.pay.JPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果
 * WeChat answers a payment by starting this activity (its name is fixed by WeChat: the app's
 * package + ".wxapi.WXPayEntryActivity"); the answer goes to JPay and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new answer so that a later getIntent returns it, not the intent that first
        // started the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = JPay.getInstance(this).getWxApi();
        // With no API, or an intent the SDK does not handle, onResp will never come. The activity
        // closes here rather than stay open and empty.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment answers reach JPay. Any other response just closes the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            JPay.getInstance(this).onResp(baseResp.errCode, baseResp.errStr);
        }
        finish();
    }
}
