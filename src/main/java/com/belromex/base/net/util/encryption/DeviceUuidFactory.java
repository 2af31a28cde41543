package com.belromex.base.net.util.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.belromex.base.constant.Constant;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The device's id, sent in every request's User-Agent: made once (from ANDROID_ID when the
 * platform gives one, else at random) and kept in the app's preferences, so it stays the same
 * across launches.
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(Constant.sharedPrefsName, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id == null) {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        id = (androidId == null || androidId.isEmpty() ? UUID.randomUUID()
                                : UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")))).toString();
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    uuid = UUID.fromString(id);
                }
            }
        }
    }

    public static UUID getDeviceUuid() {
        return uuid;
    }
}
