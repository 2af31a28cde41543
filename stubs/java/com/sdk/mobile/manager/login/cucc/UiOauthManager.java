package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

/**
 * Stand-in for the China Unicom OAuth SDK's pre-login, which asks the carrier's network for the
 * number of the SIM. That network is not reachable here, so the login fails.
 */
public class UiOauthManager {
    private static UiOauthManager instance;

    public static synchronized UiOauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new UiOauthManager();
        }
        return instance;
    }

    public void login(int timeoutSeconds, CallBack<Object> callBack) {
        callBack.onFailed(1, -1, "carrier network not reachable", "");
    }
}
