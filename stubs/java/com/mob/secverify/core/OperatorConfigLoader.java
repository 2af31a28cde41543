package com.mob.secverify.core;

import java.util.HashMap;

/**
 * Stand-in for SecVerify's loader of the operator settings that MobTech's server gives an app
 * (cmccLogin, cuccLogin, ctccLogin). There is no such server here: the app has no settings, so
 * the load answers an empty map.
 */
public class OperatorConfigLoader {
    private static OperatorConfigLoader instance;

    public static synchronized OperatorConfigLoader getInstance() {
        if (instance == null) {
            instance = new OperatorConfigLoader();
        }
        return instance;
    }

    public void load(Object options, InternalCallback<HashMap<String, HashMap<String, Object>>> callback) {
        callback.onSuccess(new HashMap<>());
    }
}
