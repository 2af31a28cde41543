/*
 * Treats any network type other than "NULL" from StringUtils as connected.
 */
package com.belromex.framework.util;

import android.content.Context;

/**
 * Network state.
 */
public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        return !"NULL".equals(StringUtils.getNetworkType(context));
    }
}
