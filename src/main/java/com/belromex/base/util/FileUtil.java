/*
 * Turns the launcher icon drawable into an ARGB bitmap by drawing it onto a canvas of its
 * intrinsic size.
 */
package com.belromex.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Files and pictures of the app.
 */
public class FileUtil {

    /** The app's launcher icon as a bitmap. */
    public static Bitmap getAppIcon(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // Drawables without an intrinsic size report -1. The floor of 1 keeps createBitmap from
        // rejecting the size and gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
