package com.belromex.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views, and saving them to the gallery.
 */
public class UtilPhone {

    /** The view as it is drawn now. */
    public static Bitmap getViewBitmap(View view) {
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so at
        // least 1×1 is used.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the picture as a PNG in the Pictures folder and has the gallery scan it. */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // Null when external storage is unavailable; the app's internal files folder is used
        // instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        // Named by the millisecond, so two saves in the same millisecond write the same file.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is scanned when the write fails.
            return;
        }
        new SingleMediaScanner(context, file);
    }
}
