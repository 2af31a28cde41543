package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (here WeChat and WeChat Moments), playing the WeChat app of the
 * device, set by system properties:
 * - sharesdk.wechat.openid: the account signed in to WeChat; unset means WeChat is not installed,
 *   and authorize and share report onError;
 * - sharesdk.wechat.nickname: that account's nickname (default 微信用户);
 * - sharesdk.wechat.share=cancel: the user backs out of every share (onCancel); otherwise shares
 *   complete (onComplete).
 * Results reach the listener on the main thread, after the call returns, as from the WeChat app.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        db.put("platform", name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return !TextUtils.isEmpty(db.getToken());
    }

    /**
     * removeCookie is ignored here. In ShareSDK, true also clears the platform's web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Signs in with the WeChat account of the device and fills the db with it. */
    public void authorize() {
        String openId = System.getProperty("sharesdk.wechat.openid");
        if (TextUtils.isEmpty(openId)) {
            reportError(ACTION_AUTHORIZING);
            return;
        }
        db.put("userID", openId);
        db.put("nickname", System.getProperty("sharesdk.wechat.nickname", "微信用户"));
        db.put("icon", "");
        db.put("token", wechatToken(openId));
        db.put("expiresTime", System.currentTimeMillis() + 7200_000L);
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", openId);
        user.put("nickname", System.getProperty("sharesdk.wechat.nickname", "微信用户"));
        report(ACTION_AUTHORIZING, user, false);
    }

    /** Hands the content to WeChat, where the user sends it or backs out. */
    public void share(ShareParams params) {
        if (TextUtils.isEmpty(System.getProperty("sharesdk.wechat.openid"))) {
            reportError(ACTION_SHARE);
            return;
        }
        report(ACTION_SHARE, new HashMap<>(), "cancel".equals(System.getProperty("sharesdk.wechat.share")));
    }

    private void reportError(int action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, action, new Throwable("WeChat is not installed"));
            }
        });
    }

    private void report(int action, HashMap<String, Object> result, boolean canceled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (canceled) {
                listener.onCancel(this, action);
            } else {
                listener.onComplete(this, action, result);
            }
        });
    }

    /** The access token WeChat gives that account: SHA-256 hex of "sharesdk-wechat-stand-in|" + openid. */
    static String wechatToken(String openId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("sharesdk-wechat-stand-in|" + openId).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of a share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;
        private String wxUserName;
        private String wxPath;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
