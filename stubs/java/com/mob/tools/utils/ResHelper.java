package com.mob.tools.utils;

import android.content.Context;

/** Stand-in for MobTools' ResHelper: finds the app's resources by name. */
public class ResHelper {

    /** The id of the app's string resource of that name, 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
