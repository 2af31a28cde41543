/*
 * Sends single-string messages to android.util.Log at debug, error, info, verbose or warn
 * priority, all under one fixed tag.
 */
package com.belromex.framework.util;

import android.util.Log;

public class UtilLog {
    /**
     * Used by all five methods, so changing it changes the logcat filter for every caller.
     */
    public static final String TAG = "MIR";
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_DEFAULT = 1;

    public static void logDebug(String input){
        Log.d(TAG,input);
    }
    public static void logError(String input){
        Log.e(TAG,input);
    }
    public static void logInfo(String input){
        Log.i(TAG,input);
    }
    public static void logVerbose(String input){
        Log.v(TAG,input);
    }
    public static void logWarn(String input){
        Log.w(TAG,input);
    }
}
