package com.belromex.framework.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry point that hands out Glide objects typed as GlideRequests, so callers get the
 * generated API for all included extensions without casting.
 */
public final class GlideApp {

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Pass-through to Glide's own initialisation; the annotations keep it to test use.
        Glide.init(context, builder);
    }

    /**
     * @see Glide#init(Glide)
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Returns a {@link GlideRequests} object to create Glide requests using Glide's generated API
     * for all included extensions.
     *
     * @see GlideRequests
     * @see com.bumptech.glide.Glide#with
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // The cast holds only while the generated GlideRequests type is what Glide returns for
        // this app; removing the app module would break every with() overload here.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns a {@link GlideRequests} object to create Glide requests using Glide's generated API
     * for all included extensions.
     *
     * @see GlideRequests
     * @see com.bumptech.glide.Glide#with
     */
    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns a {@link GlideRequests} object to create Glide requests using Glide's generated API
     * for all included extensions.
     *
     * @see GlideRequests
     * @see com.bumptech.glide.Glide#with(androidx.fragment.app.FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Returns a {@link GlideRequests} object to create Glide requests using Glide's generated API
     * for all included extensions.
     *
     * @see GlideRequests
     * @see com.bumptech.glide.Glide#with(android.app.Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Returns a {@link GlideRequests} object to create Glide requests using Glide's generated API
     * for all included extensions.
     *
     * @see GlideRequests
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Unlike the other overloads, this one passes a plain Context rather than a lifecycle
        // owner such as an Activity, Fragment or View.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Returns a {@link GlideRequests} object to create Glide requests using Glide's generated API
     * for all included extensions.
     *
     * @see GlideRequests
     * @see com.bumptech.glide.Glide#with(android.view.View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Get {@link File} in Glide's image cache.
     * 获取文件缓存到本地的地址
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, so callers must check before using the directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Get {@link File} in Glide's image cache.
     * 获取文件缓存到本地的地址
     *
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheSubdir(@NonNull Context context, @NonNull String subdir) {
        // Same null rule as getPhotoCacheDir; subdir names a folder under Glide's cache directory.
        return Glide.getPhotoCacheDir(context, subdir);
    }


}
