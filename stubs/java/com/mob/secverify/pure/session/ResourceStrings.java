package com.mob.secverify.pure.session;

import com.mob.MobSDK;
import com.mob.secverify.util.ResourceUtils;
import com.mob.tools.utils.ResHelper;

/** Stand-in for SecVerify's page texts: the app's string resource of that name, else the given default. */
public class ResourceStrings {

    public static String get(String name, String defaultText) {
        String text = ResourceUtils.getString(ResHelper.getStringRes(MobSDK.getContext(), name));
        return text == null ? defaultText : text;
    }
}
