package com.belromex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the server asks the carriers and WeChat when the app signs in through SecVerify or
 * ShareSDK: the stand-ins of those services (stubs/java com.mob.secverify.SecVerify and
 * cn.sharesdk.framework.Platform) sign what they hand the app, and these helpers check it, as the
 * real server would ask the carrier or WeChat. Used by the login operations (108 one-key, 107
 * WeChat); this file registers no code of its own.
 */
public final class ShareOps {

    private ShareOps() {
    }

    /**
     * The phone number a one-key login result stands for (108's token, opToken, operator), or
     * null when the carrier did not issue it: the token is "number.signature", signature = SHA-256
     * hex of "secverify-stand-in|number|opToken|operator".
     */
    public static String oneKeyPhone(String token, String opToken, String operator) {
        if (token == null || opToken == null || operator == null) return null;
        int dot = token.lastIndexOf('.');
        if (dot <= 0) return null;
        String number = token.substring(0, dot);
        String expected = sha256("secverify-stand-in|" + number + "|" + opToken + "|" + operator);
        return expected.equals(token.substring(dot + 1)) ? number : null;
    }

    /** A WeChat account, as its db export (107's data) gives it. */
    public static final class WechatAccount {
        public final String openId;
        public final String nickname;
        public final String icon;

        WechatAccount(String openId, String nickname, String icon) {
            this.openId = openId;
            this.nickname = nickname;
            this.icon = icon;
        }
    }

    /**
     * The account of a WeChat db export (JSON: userID = openid, nickname, icon, token), or null
     * when it is malformed or its token is not the one WeChat gives that openid (SHA-256 hex of
     * "sharesdk-wechat-stand-in|" + openid).
     */
    public static WechatAccount wechatAccount(String data) {
        try {
            JsonObject db = new JsonParser().parse(data).getAsJsonObject();
            String openId = db.get("userID").getAsString();
            String token = db.get("token").getAsString();
            if (openId.isEmpty() || !token.equals(sha256("sharesdk-wechat-stand-in|" + openId))) return null;
            return new WechatAccount(openId,
                    db.has("nickname") ? db.get("nickname").getAsString() : "",
                    db.has("icon") ? db.get("icon").getAsString() : "");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
