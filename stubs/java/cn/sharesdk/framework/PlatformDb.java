package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for ShareSDK's store of the account a platform is authorized with. exportData gives it
 * as a JSON object: platform, userID (the WeChat openid), nickname, icon, token, expiresTime; the
 * token is the one the stand-in server checks (stubs/server ShareOps.wechatAccount).
 */
public class PlatformDb {
    private final JSONObject data = new JSONObject();

    void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String getToken() {
        return data.optString("token", null);
    }

    void clear() {
        data.remove("userID");
        data.remove("nickname");
        data.remove("icon");
        data.remove("token");
        data.remove("expiresTime");
    }

    public String exportData() {
        return data.toString();
    }
}
