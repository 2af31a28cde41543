/*
 * Static helpers for Android Bitmaps: Base64 encoding and decoding, cutting a region or an edge
 * strip, halving size, turning a Drawable into a Bitmap, and loading files downsampled and turned
 * upright by their EXIF orientation. The crop helpers can recycle the source bitmap once a
 * separate copy exists. The methods share no state.
 */
package com.belromex.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Bitmap => base64 字符串
     *
     * @param bitmap
     * @return
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect. DEFAULT flags put line breaks into the
        // Base64 text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 声明 截取图片区域
     * @param bm
     * @param x
     * @param y
     * @return
     */
    public static Bitmap cropRegion(Bitmap bm, int x, int y, int w, int h, boolean recycleOrigin) {
        Log.d("imgcrop", "cropBitmapRight before w : " + bm.getWidth());
        Log.d("imgcrop", "cropBitmapRight before h : " + bm.getHeight());
        // Width and height are clipped to what remains past x and y. Example: a 100-wide bitmap
        // with x 80 and w 50 gives a width of 20.
        Bitmap bitmap = Bitmap.createBitmap(bm, x, y,
                (x + w) > bm.getWidth() ? (bm.getWidth() - x) : w,
                (y + h) > bm.getHeight() ? (bm.getHeight() - y) : h);
        Log.d("imgcrop", "cropBitmapRight after w : " + bitmap.getWidth());
        Log.d("imgcrop", "cropBitmapRight after h : " + bitmap.getHeight());
        // createBitmap can return the source itself when the region covers all of it, so only a
        // different object is recycled; recycling the source then would spoil the returned bitmap.
        if (recycleOrigin && bm != null && !bm.equals(bitmap)) {
            bm.recycle();
        }
        return bitmap;
    }

    /**
     * 裁剪 右边 需要截取的宽度即可
     *
     * @param bm
     * @param w
     * @param recycleOrigin 是否回收原始位图
     * @return
     */
    public static Bitmap cropRight(Bitmap bm, int w, boolean recycleOrigin) {
        Log.d("imgcrop", "cropBitmapRight before w : " + bm.getWidth());
        // Keeps the rightmost w columns. Example: width 300 and w 100 give a left edge of 200. If
        // w is at least the width, the original comes back and is not recycled.
        int newLeft = bm.getWidth() - w;
        if (newLeft <= 0)
            return bm;
        Bitmap bitmap = Bitmap.createBitmap(bm, newLeft, 0, w, bm.getHeight());
        Log.d("imgcrop", "cropBitmapRight after w : " + bitmap.getWidth());
        if (recycleOrigin && bm != null && !bm.equals(bitmap)) {
            bm.recycle();
        }
        return bitmap;
    }

    /**
     * 裁剪 左边  需要截取的宽度即可
     *
     * @param bm
     * @param w
     * @param recycleOrigin 是否回收原始位图
     * @return
     */
    public static Bitmap cropLeft(Bitmap bm, int w, boolean recycleOrigin) {
        Log.d("imgcrop", "cropBitmapLeft before w : " + bm.getWidth());
        // Keeps the leftmost w columns. w must not exceed the width, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, w, bm.getHeight());
        Log.d("imgcrop", "cropBitmapLeft after w : " + bitmap.getWidth());
        if (recycleOrigin && bm != null && !bm.equals(bitmap)) {
            bm.recycle();
        }
        return bitmap;
    }

    /**
     * 裁剪 上边  需要截取的高度即可
     *
     * @param bm
     * @param h
     * @param recycleOrigin 是否回收原始位图
     * @return
     */
    public static Bitmap cropTop(Bitmap bm, int h, boolean recycleOrigin) {
        Log.d("imgcrop", "cropBitmapBottom before h : " + bm.getHeight());
        // Keeps the top h rows, with the same bound on h.
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), h);
        Log.d("imgcrop", "cropBitmapBottom after h : " + bitmap.getHeight());
        if (recycleOrigin && bm != null && !bm.equals(bitmap)) {
            bm.recycle();
        }
        return bitmap;
    }

    /**
     * 裁剪 底部  需要截取的高度即可
     * @param bm
     * @param h 从底部向上截取高度
     * @param recycleOrigin 是否回收原始位图
     * @return
     */
    public static Bitmap cropBottom(Bitmap bm, int h, boolean recycleOrigin) {
        Log.d("imgcrop", "cropBitmapBottom before h : " + bm.getHeight());
        // Keeps the bottom h rows. Example: height 400 and h 100 give a top of 300. If h is at
        // least the height, the original comes back.
        int newTop = bm.getHeight() - h;
        if (newTop <= 0)
            return bm;
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, newTop, bm.getWidth(), h);
        Log.d("imgcrop", "cropBitmapBottom after h : " + bitmap.getHeight());
        if (recycleOrigin && bm != null && !bm.equals(bitmap)) {
            bm.recycle();
        }
        return bitmap;
    }
    /**
     * 缩小一半
     *
     * @param bitmap
     * @return
     */
    public static Bitmap scaleHalf(Bitmap bitmap) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix m = new Matrix();
            m.postScale(0.5f, 0.5f); // 长和宽放大缩小的比例
            // Filtering smooths the downscale. A 200 by 100 bitmap becomes 100 by 50; a null input
            // gives null.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        }

        return newBitmap;
    }

    /**
     * 解码 Base64 得到 Bitmap
     *
     * @param base64data 数据串
     * @return
     */
    public static Bitmap decodeBase64(String base64data) {
        Bitmap bitmap = null;
        try {
            // Only the text between the first and second comma is decoded, so the input needs a
            // prefix ending in a comma, as in a data URL. With no comma, parts[1] throws, and
            // that, like any decode failure, gives null.
            String[] parts = base64data.split(",");
            byte[] bitmapArray;
            bitmapArray = Base64.decode(parts[1], Base64.DEFAULT); // 解码
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * base64 字符串 => bitmap 保存
     *
     * @param base64
     * @param filePath
     */
    public static void saveBase64ToFile(String base64, String filePath)throws Exception {
        // Unlike decodeBase64, the whole string is decoded with no prefix removed, and the raw
        // bytes are written as they are.
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(buffer);
        out.close();
    }

    /**
     * Drawable => Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        // A BitmapDrawable gives back its own bitmap, so the caller shares it with the drawable.
        // Drawables other than these two kinds give null.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(drawn);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            bitmap = drawn;
        }
        return bitmap;
    }

    /**
     * 加载bitmap时不消耗太多内存
     *
     * @param filePath 图片绝对路径
     * @return bitmap
     */
    public static Bitmap loadRotatedBitmap(String filePath) {
        File file = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        options.inJustDecodeBounds = false;
        // The file is always decoded at half width and height, so a 4000 by 3000 photo loads as
        // 2000 by 1500.
        options.inSampleSize = 2; // 宽高设为原来的二分之一
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), options);

        int exifRotation = getExifRotation(filePath);
        // Only 90, 180 or 270 from getExifRotation leads to a rotated copy; 0 returns the decoded
        // bitmap as it is.
        if (exifRotation <= 0) {
            return bmp;
        }

        Matrix m = new Matrix();
        m.postRotate(exifRotation);
        bmp = Bitmap.createBitmap(bmp,
                0, 0,
                bmp.getWidth(),
                bmp.getHeight(), m, true);
        return bmp;
    }

    /**
     * 根据bitmap具体路径加载bitmap不会内存泄露
     *
     * @param f
     * @return
     */
    public static Bitmap decodeSampledBitmap(File f) {
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(f);
            // With inJustDecodeBounds set, this pass fills in only the dimensions and returns no
            // bitmap.
            BitmapFactory.decodeStream(in, null, o);
            in.close();

            // The new size we want to scale to
            final int REQUIRED_WIDTH = 70;
            final int REQUIRED_HIGHT = 70;
            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles scale while both halved sides stay at least 70. Example: 1000 by 800 goes 2,
            // 4, then 8, since 1000/8/2 is 62. The bitmap then decodes at 125 by 100.
            while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HIGHT) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            in = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o2);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * read the angle the image should rotate
     *
     * @param path image path that should be read
     * @return the angle
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag defaults to normal and so gives 0. Mirrored orientations also fall to
            // 0.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
