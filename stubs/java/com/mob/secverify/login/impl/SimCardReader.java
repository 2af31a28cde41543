package com.mob.secverify.login.impl;

import com.mob.secverify.SecVerify;

/**
 * Stand-in for SecVerify's reader of the SIM serial: the SIM here is the SecVerify stand-in's
 * (system property secverify.simNumber), whose number serves as its serial; null without a SIM.
 */
public class SimCardReader {

    public static String getSimSerialNumber() {
        return SecVerify.simNumber();
    }
}
