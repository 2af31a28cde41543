package com.mob.secverify.util;

/** Stand-in for SecVerify's cache of the SIM state: the UI switch and the recorded SIM serial. */
public class SimCache {
    private static boolean uiSwitchOn;
    private static String simSerial;

    public static boolean isUiSwitchOn() {
        return uiSwitchOn;
    }

    public static void setUiSwitchOn(boolean on) {
        uiSwitchOn = on;
    }

    public static String getSimSerial() {
        return simSerial;
    }

    public static void setSimSerial(String serial) {
        simSerial = serial;
    }
}
