package com.unicom.xiaowo.account.shield;

import android.content.Context;

/**
 * Stand-in for the Unicom WO SDK: init with the app's id and key, and the pre-login that asks the
 * carrier's network for the SIM's number. That network is not reachable here, so the login
 * answers a failure (resultCode not "0").
 */
public class UniAccountHelper {
    private static UniAccountHelper instance;
    private String appId;

    public static synchronized UniAccountHelper getInstance() {
        if (instance == null) {
            instance = new UniAccountHelper();
        }
        return instance;
    }

    public boolean init(Context context, String appId, String appKey) {
        this.appId = appId;
        return appId != null && appKey != null;
    }

    public void login(int timeoutMillis, ResultListener listener) {
        listener.onResult("{\"resultCode\":\"1\",\"resultMsg\":\"carrier network not reachable\",\"resultData\":\"\"}");
    }
}
