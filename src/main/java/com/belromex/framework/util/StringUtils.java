/*
 * Small text and device helpers. They mask an 11-digit number beginning with 1, label the active
 * network, give a seconds timestamp, and indent or trim text. maskPhone uses isPhoneNumber to
 * decide whether to mask at all.
 */
package com.belromex.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

public class StringUtils {
    public static String maskPhone(String phone){
        // Only text that passes isPhoneNumber is masked, replacing indices 3 to 6. For example,
        // 13812345678 becomes 138****5678. Any other text is returned unchanged.
        if(isPhoneNumber(phone)){
            char[] mobile = phone.toCharArray();
            String result = "";
            for (int i=0; i<mobile.length; i++){
                if(i >= 3 && i <= 6 ){
                    result += "*";
                }else{
                    result += mobile[i];
                }
            }
            return result;
        }else{
            return phone;
        }
    }
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        String netType = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the literal text "NULL" comes back. A network that is neither
        // Wi-Fi nor mobile leaves netType as the empty string.
        if (networkInfo == null)
            return "NULL";
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Only the listed subtypes get a generation label. Any other mobile subtype falls
            // through to "mobile".
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A roaming connection of any generation reports "mobile".
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !mTelephony.isNetworkRoaming()) {
                netType = "4G";
            } else if ((nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0)
                    && !mTelephony.isNetworkRoaming()) {
                netType = "3G";
            } else if ((nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA)
                    && !mTelephony.isNetworkRoaming()) {
                netType = "2G";
            } else {
                netType = "mobile";
            }
        }
        return netType;
    }
    public static String getTimestamp() {
        // Whole seconds since the epoch; integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
    public static boolean isPhoneNumber(String cellphone){
        // The whole string must be exactly 11 digits starting with 1. Spaces, a plus sign or a
        // country prefix make it fail.
        return Pattern.matches("^1[0-9]{10}$", cellphone);
    }

    public static boolean isEmpty(String text) {
        // Text made only of spaces is not empty here.
        return text == null || text.length() == 0;
    }

    /** The text with the indent before its first character. */
    public static String addIndent(String text, String indent) {
        return indent + text;
    }

    /** The paragraph without the spaces (half- and full-width) around it, ending in one line break. */
    public static String formatParagraph(String paragraph) {
        return paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "") + "\n";
    }
}
