package com.mob;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for MobTech's MobSDK (served by no registry). The app never initialises it, so the
 * context is the process's application, as the SDK takes it without an init call. isMob and
 * isForb (asked by the SDK's own files under src/main/java/com/mob) answer: a MobTech build, not
 * forbidden.
 */
public class MobSDK {

    public static Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isMob() {
        return true;
    }

    public static boolean isForb() {
        return false;
    }
}
