package com.belromex.reader.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the system bars over the reading page. "apply" hides a bar so the page takes
 * the whole screen; "restore" shows it again. The layout flags stay, so the page does not move.
 */
public class SystemBarUtils {

    public static void applyStatusBar(Activity activity) {
        // The layout flags keep the page laid out behind the status bar, so showing it again does
        // not move the text.
        addFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void applyNavBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void restoreStatusBar(Activity activity) {
        // Only the hiding flag is cleared. The layout flags stay, so the page keeps its size.
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void restoreNavBar(Activity activity) {
        // IMMERSIVE_STICKY goes with HIDE_NAVIGATION. Clearing only one would leave the sticky
        // behaviour on a bar that is shown.
        clearFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        // The flags are ORed onto the current ones, so hiding one bar keeps the flags set for the
        // other.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }
}
