package com.mob.secverify.pure.session;

import android.text.TextUtils;

import com.mob.secverify.SecVerify;

/**
 * Stand-in for SecVerify's SIM info: the operator of the SecVerify stand-in's SIM, 1 CMCC,
 * 2 CUCC, 3 CTCC, -1 without a SIM.
 */
public class SimInfo {

    public static int getOperatorType() {
        if (TextUtils.isEmpty(SecVerify.simNumber())) {
            return -1;
        }
        String operator = SecVerify.operator();
        return "CUCC".equals(operator) ? 2 : "CTCC".equals(operator) ? 3 : 1;
    }
}
