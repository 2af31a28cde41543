package com.mob.secverify.util;

import com.mob.secverify.datatype.AccessCode;

/**
 * Stand-in for SecVerify's check that a cached access code still belongs to the SIM in the phone:
 * changed when the SIM serial differs from the one recorded with the code.
 */
public class AccessCodeChecker {

    public static boolean isCodeChanged(AccessCode accessCode) {
        String serial = SimCache.getSimSerial();
        return serial != null && !serial.equals(com.mob.secverify.login.impl.SimCardReader.getSimSerialNumber());
    }
}
