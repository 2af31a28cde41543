package com.mob.secverify.util;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stand-in for SecVerify's JsonUtils: the operator switches of the server config (one flag per
 * operator, CTCC, CUCC, CMCC; 1 turns that operator off: none is off here) and a map as JSON.
 */
public class JsonUtils {

    public static int[] getSwitchFlags() {
        return new int[]{0, 0, 0};
    }

    public static String toJson(HashMap map) {
        return new JSONObject(map).toString();
    }
}
