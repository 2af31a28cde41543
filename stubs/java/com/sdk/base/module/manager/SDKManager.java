package com.sdk.base.module.manager;

import android.content.Context;

/**
 * Stand-in for the China Unicom OAuth SDK's set-up: debug and cache switches, the app's client id
 * and secret, and the connection to release after a request (there is none here).
 */
public class SDKManager {
    private static boolean debug;
    private static boolean useCache;
    private static String clientId;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void setUseCache(boolean on) {
        useCache = on;
    }

    public static void init(Context context, String id, String secret) {
        clientId = id;
    }

    public static void releaseConnect(Context context) {
    }
}
