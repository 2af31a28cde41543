package com.belromex.framework.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options type that keeps chained calls typed as GlideOptions; every override below only narrows
 * the return type of the superclass method.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Shared instances, created on first request by the matching getter and then reused.
     */
    public static GlideOptions centerCropOptions;
    public static GlideOptions fitCenterOptions;
    public static GlideOptions centerInsideOptions;
    public static GlideOptions dontAnimateOptions;
    public static GlideOptions dontTransformOptions;
    public static GlideOptions autoCloneOptions;

    @CheckResult
    @NonNull
    public static GlideOptions getCenterCropOptions() {
        // Built only on the first call; later calls return the same object, so callers must not
        // rely on getting a fresh instance.
        if (centerCropOptions == null) {
            // The b() call runs after the option is set, so the shared instance already carries
            // that option when it is cached.
            centerCropOptions = new GlideOptions().R().b();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            // Created once and reused on every later call, like getCenterCropOptions.
            fitCenterOptions = new GlideOptions().F().b();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            // Created once and reused on every later call, like getCenterCropOptions.
            centerInsideOptions = new GlideOptions().I().b();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            // Created once and reused on every later call, like getCenterCropOptions.
            dontAnimateOptions = new GlideOptions().k().b();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontTransformOptions() {
        if (dontTransformOptions == null) {
            // Created once and reused on every later call, like getCenterCropOptions.
            dontTransformOptions = new GlideOptions().j().b();
        }
        return dontTransformOptions;
    }

    /**
     * @see #signature(Key)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofSignature(@NonNull Key signature) {
        // Each of… factories from here builds a new instance per call, unlike the cached getters
        // above.
        return new GlideOptions().signature(signature);
    }

    /**
     * @see #sizeMultiplier(float)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The multiplier is annotated to the range 0.0 to 1.0.
        return new GlideOptions().sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofOverride(@IntRange(from = 0) int screenSize) {
        // A single size argument, annotated as non-negative.
        return new GlideOptions().K0(screenSize);
    }

    /**
     * @see #override(int, int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofOverrideSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Both dimensions are annotated as non-negative.
        return new GlideOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPlaceholder(@DrawableRes int resourceId) {
        return new GlideOptions().M0(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPlaceholderDrawable(@Nullable Drawable drawable) {
        return new GlideOptions().N0(drawable);
    }

    /**
     * @see #priority(Priority)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofPriority(@NonNull Priority priority) {
        return new GlideOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions getAutoCloneOptions() {
        if (autoCloneOptions == null) {
            // Created once and reused on every later call, like getCenterCropOptions.
            autoCloneOptions = new GlideOptions().w().b();
        }
        return autoCloneOptions;
    }

    /**
     * @see #encodeFormat(Bitmap.CompressFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofCompressQuality(@IntRange(from=0, to=100) int quality) {
        // Quality is annotated to the range 0 to 100.
        return new GlideOptions().M(quality);
    }

    /**
     * @see #decode(Class)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofResourceClass(@NonNull Class<?> clazz) {
        return new GlideOptions().decode(clazz);
    }

    /**
     * @see #diskCacheStrategy(DiskCacheStrategy)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFallback(@DrawableRes int resourceId) {
        return new GlideOptions().N(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFallbackDrawable(@Nullable Drawable drawable) {
        return new GlideOptions().O(drawable);
    }

    /**
     * @see #downsample(DownsampleStrategy)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return new GlideOptions().downsample(downsampleStrategy);
    }

    /**
     * @see #format(DecodeFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDecodeFormat(@NonNull DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    /**
     * @see #frame(long)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofFrameTimeUs(@IntRange(from = 0) long frameTimeUs) {
        // The frame time is in microseconds and annotated as non-negative.
        return new GlideOptions().frame(frameTimeUs);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofOnlyRetrieveFromCache(boolean flag) {
        return new GlideOptions().W0(flag);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofTimeout(@IntRange(from = 0) int timeout) {
        // The timeout is annotated as non-negative.
        return new GlideOptions().Y0(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
        return new GlideOptions().Z0(transformation);
    }

    /**
     * @see #set(Option, Object)
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions ofOption(@NonNull Option<T> option, @NonNull T value) {
        return new GlideOptions().set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions H0(@NonNull Transformation<Bitmap> transformation) {
        // The cast assumes the superclass returns this type; the same holds for every override
        // below.
        return (GlideOptions) super.H0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions J0(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.J0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions K0(int size) {
        return (GlideOptions) super.K0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions M0(@DrawableRes int resourceId) {
        return (GlideOptions) super.M0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions N0(@Nullable Drawable drawable) {
        return (GlideOptions) super.N0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions b() {
        // Unlike most overrides here, this one has no @CheckResult, so its result may be ignored.
        return (GlideOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions w() {
        return (GlideOptions) super.w();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Returns a new instance typed as GlideOptions, so changes to the copy leave the original
        // untouched.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions W0(boolean flag) {
        return (GlideOptions) super.W0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions C() {
        return (GlideOptions) super.C();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions Y0(@IntRange(from = 0) int timeout) {
        return (GlideOptions) super.Y0(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions Z0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.Z0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions F() {
        return (GlideOptions) super.F();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions c1(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.c1(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions I() {
        return (GlideOptions) super.I();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions e1(@NonNull Transformation<Bitmap>... transformations) {
        // Declared final because @SafeVarargs on an instance method requires it.
        return (GlideOptions) super.e1(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions f1(@NonNull Transformation<Bitmap>... transformations) {
        // Also final for @SafeVarargs; kept alongside its deprecated superclass method.
        return (GlideOptions) super.f1(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions g1(boolean flag) {
        return (GlideOptions) super.g1(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions h1(boolean flag) {
        return (GlideOptions) super.h1(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions M(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.M(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions N(@DrawableRes int resourceId) {
        return (GlideOptions) super.N(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions O(@Nullable Drawable drawable) {
        return (GlideOptions) super.O(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions P(@DrawableRes int resourceId) {
        return (GlideOptions) super.P(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions Q(@Nullable Drawable drawable) {
        return (GlideOptions) super.Q(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions frame(@IntRange(from = 0) long frameTimeUs) {
        return (GlideOptions) super.frame(frameTimeUs);
    }

    @Override
    @NonNull
    public GlideOptions A0() {
        // Like b(), this override has no @CheckResult.
        return (GlideOptions) super.A0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions B0(boolean flag) {
        return (GlideOptions) super.B0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions C0() {
        return (GlideOptions) super.C0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions D0() {
        return (GlideOptions) super.D0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions E0() {
        return (GlideOptions) super.E0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions F0() {
        return (GlideOptions) super.F0();
    }

}
