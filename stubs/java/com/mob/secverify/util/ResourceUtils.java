package com.mob.secverify.util;

import com.mob.MobSDK;

/** Stand-in for SecVerify's ResourceUtils: the text of a string resource, null for id 0. */
public class ResourceUtils {

    public static String getString(int resId) {
        return resId == 0 ? null : MobSDK.getContext().getString(resId);
    }
}
