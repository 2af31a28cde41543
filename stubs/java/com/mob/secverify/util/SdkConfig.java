package com.mob.secverify.util;

/**
 * Stand-in for SecVerify's SDK settings: the privacy level (0 lets the SDK read the SIM serial).
 * The SDK's files ask it under two names, getMode and getPrivacyLevel; both give the one value.
 */
public class SdkConfig {
    private static int privacyLevel;

    public static int getPrivacyLevel() {
        return privacyLevel;
    }

    public static int getMode() {
        return getPrivacyLevel();
    }
}
