/*
 * The constructor loads or creates the id and puts it in a static field, so getDeviceUuid returns
 * null until some instance has been constructed in this process.
 */
package com.belromex.base.net.util.encryption;

import android.content.Context;
import android.content.SharedPreferences;

import com.belromex.base.constant.Constant;

import java.util.UUID;

/**
 * The device's id: made once, kept in the app's preferences, the same on every later run.
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        // The class lock makes concurrent constructors share one read-or-create, so two cannot
        // save different ids.
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = context.getSharedPreferences(Constant.sharedPrefsName, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            uuid = UUID.fromString(id);
        }
    }

    public static UUID getDeviceUuid() {
        return uuid;
    }
}
