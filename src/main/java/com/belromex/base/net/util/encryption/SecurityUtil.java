package com.belromex.base.net.util.encryption;

import android.os.Build;
import android.util.Base64;

import com.belromex.base.BuildConfig;
import com.belromex.base.constant.Constant;
import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.exception.KeyInvalidException;
import com.belromex.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's side of the request protocol (the server checks the same):
 * - User-Agent: "android_<maker>-<model>;<os release>;<device uuid>;<version code>_v1_<code>_<timestamp>";
 * - sign: hex HMAC-SHA256 over the params sorted by name and form-encoded (sign left out), keyed
 *   with the secret of the key held (RSAKey), or with the app salt while none is held;
 * - with a key held, the params (sign included) are encrypted with AES-GCM under SHA-256(secret)
 *   and sent as param = "<key id>:<base64(iv + cipher text)>".
 */
public class SecurityUtil {

    /** Signs while no key is held, i.e. the key request (400) itself. */
    private static final String APP_SALT = "ireader-11400-v1-salt";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A null device uuid, before DeviceUuidFactory is made, appears as "null". With code 400 and
     * timestamp "123", the string ends "_400_123".
     */
    public static String buildHeader(int code, String timestamp) {
        return Constant.osName + "_" + Build.MANUFACTURER + "-" + Build.MODEL + ";" + Build.VERSION.RELEASE
                + ";" + DeviceUuidFactory.getDeviceUuid()
                + ";" + BuildConfig.VERSION_CODE + "_" + Constant.apiVersion + "_" + code + "_" + timestamp;
    }

    /**
     * convertParams copies the map, so removing sign leaves the caller's map untouched.
     */
    public static String getSign(Map<String, Object> map) {
        Map<String, Object> fields = convertParams(map);
        fields.remove("sign");
        // The held key signs only when both halves are present. Otherwise APP_SALT signs, as for
        // the key request.
        return hmac(isEncryptEnabled() ? RSAKey.getInstance().getPrivateKey() : APP_SALT, formEncode(fields));
    }

    /** The params as sorted strings; null values are dropped. */
    public static Map<String, Object> convertParams(Map<String, Object> map) {
        // TreeMap orders the params by name, the order the signed text is built in.
        Map<String, Object> converted = new TreeMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // Null names and values are dropped, so a param set to null is signed as if absent.
            if (e.getKey() != null && e.getValue() != null) {
                // Values go in their String.valueOf form, e.g. 3 as "3" and true as "true".
                converted.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return converted;
    }

    public static boolean isEncryptEnabled() {
        RSAKey key = RSAKey.getInstance();
        // If either half is missing or empty, requests are signed with the salt and sent
        // unencrypted.
        return key.getPublicKey() != null && !key.getPublicKey().isEmpty()
                && key.getPrivateKey() != null && !key.getPrivateKey().isEmpty();
    }

    public static String encryptParams(Map<String, Object> map) {
        RSAKey key = RSAKey.getInstance();
        try {
            // Twelve fresh random bytes per call, since GCM must never reuse an IV under one key.
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The AES key is the 32-byte SHA-256 of the secret, so AES-256, with a 128-bit tag.
            // The map should already hold sign, because it is encrypted with the rest.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha256(key.getPrivateKey()), "AES"), new GCMParameterSpec(128, iv));
            byte[] text = cipher.doFinal(formEncode(map).getBytes(UTF_8));
            // Layout: the IV, then the cipher text with the 16-byte tag GCM appends. A 40-byte
            // form gives 12 + 40 + 16 = 68 bytes.
            byte[] all = new byte[iv.length + text.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(text, 0, all, iv.length, text.length);
            // NO_WRAP keeps the base64 on one line, so the param carries no newline.
            return key.getPublicKey() + ":" + Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any cipher failure is reported as the key being unusable.
            throw new KeyInvalidException(ApiException.UNKNOWN, "the key cannot encrypt: " + e);
        }
    }

    /** The signature field of the web pages' User-Agent. */
    public static String sign(String uuid, String osRelease, String device) {
        // Always keyed with the salt, so the value does not depend on any fetched key.
        return hmac(APP_SALT, uuid + ";" + osRelease + ";" + device);
    }

    /** The URL with the device's fields, a timestamp and their sign appended to its query. */
    public static String signUrl(String url, String uuid, String osRelease, String deviceName) {
        Map<String, Object> fields = new TreeMap<>();
        fields.put("uuid", uuid);
        fields.put("os", osRelease);
        fields.put("device", deviceName);
        fields.put("timestamp", StringUtils.getTimestamp());
        // Sorted by name as device, os, timestamp, uuid. The sign covers exactly the text
        // appended.
        String query = formEncode(fields);
        // Uses & when the URL already has a query. The hex sign needs no encoding.
        return url + (url.contains("?") ? "&" : "?") + query + "&sign=" + hmac(APP_SALT, query);
    }

    private static String formEncode(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        try {
            // Goes through convertParams again, so every value is a String for the cast below and
            // the order is always sorted.
            for (Map.Entry<String, Object> e : convertParams(map).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder form-encodes, so a space becomes "+", not "%20". The signed text
                // depends on this.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(UTF_8))) {
                // Two lower-case hex digits per byte: 64 characters for the 32-byte HMAC.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String text) throws GeneralSecurityException {
        // Always 32 bytes, the length of an AES-256 key.
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8));
    }
}
