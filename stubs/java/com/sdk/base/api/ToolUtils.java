package com.sdk.base.api;

import android.content.Context;

/** Stand-in for the China Unicom OAuth SDK's tools: its cache, which here holds nothing. */
public class ToolUtils {

    public static void clearCache(Context context) {
    }
}
