/*
 * Maps the SIM's operator code, read through the application's TelephonyManager, to the carrier
 * number listed on getOperatorType; it keeps no state, so it can be called at any time.
 */
package com.belromex.share.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.belromex.base.base.BaseApplication;

/**
 * Tells the carrier of the SIM from the operator code (MCC+MNC) the phone reports.
 */
public class OperatorUtils {

    /**
     * 1 中国移动, 2 中国联通, 3 中国电信, 0 another carrier, -1 no SIM.
     */
    public static int getOperatorType() {
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and any SIM state other than ready both give -1, before the
        // operator code is ever read.
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return -1;
        }
        String simOperator = telephonyManager.getSimOperator();
        // A null code counts as an unknown carrier (0), not as no SIM; the check also keeps the
        // switch from throwing, since a switch on a null String throws NullPointerException.
        if (simOperator == null) {
            return 0;
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
