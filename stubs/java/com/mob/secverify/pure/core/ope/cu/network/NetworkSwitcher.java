package com.mob.secverify.pure.core.ope.cu.network;

import android.content.Context;

/**
 * Stand-in for SecVerify's switch that sends the carrier's requests over mobile data while Wi-Fi
 * is on. There is no carrier network here, so switching and releasing change nothing.
 */
public class NetworkSwitcher {
    private static NetworkSwitcher instance;

    public static synchronized NetworkSwitcher getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkSwitcher();
        }
        return instance;
    }

    public void switchNetwork() {
    }

    public void release() {
    }
}
