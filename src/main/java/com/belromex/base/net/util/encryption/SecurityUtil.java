package com.belromex.base.net.util.encryption;

import android.os.Build;
import android.util.Base64;

import com.belromex.base.BuildConfig;
import com.belromex.base.constant.Constant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the app's requests (placeholder until the protocol of issue 3).
 */
public class SecurityUtil {

    /** "android_<maker>-<model>;<release>;<device uuid>;<version>_<api>_<code>_<timestamp>". */
    public static String buildHeader(int code, String timestamp) {
        return Constant.osName + "_" + Build.MANUFACTURER + "-" + Build.MODEL + ";" + Build.VERSION.RELEASE
                + ";" + DeviceUuidFactory.getDeviceUuid()
                + ";" + BuildConfig.VERSION_CODE + "_" + Constant.apiVersion + "_" + code + "_" + timestamp;
    }

    public static String getSign(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object e : new TreeMap<Object, Object>(map).entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (!"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return sha256(sb.toString());
    }

    public static Map convertParams(Map map) {
        return map;
    }

    public static boolean isEncryptEnabled() {
        return false;
    }

    public static String encryptParams(Map map) {
        return Base64.encodeToString(String.valueOf(map).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String sign(String uuid, String osRelease, String device) {
        return sha256(uuid + ";" + osRelease + ";" + device);
    }

    public static String signUrl(String url, String uuid, String osRelease, String deviceName) {
        return url + (url.contains("?") ? "&" : "?") + "sign=" + sign(uuid, osRelease, deviceName);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
