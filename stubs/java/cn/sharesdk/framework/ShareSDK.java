package cn.sharesdk.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for MobTech ShareSDK's entry point (the real SDK is served by no registry). Only what
 * the app calls: the WeChat and WeChat Moments platforms, one instance per name, and the host
 * activity. The stand-in WeChat app behind them is described in {@link Platform}.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static WeakReference<Activity> activity;

    /** The platform of that name (Wechat.NAME or WechatMoments.NAME); null for any other name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The activity the platforms' pages would be shown over. */
    public static void setActivity(Activity host) {
        activity = new WeakReference<>(host);
    }
}
