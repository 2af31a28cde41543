/*
 * Extends Glide's RequestOptions so that every chained call returns GlideOptions instead of the
 * base type. Each override calls the base method and casts its result; the cast holds because the
 * base returns this instance, or after autoClone a clone of it, and clone keeps the runtime class.
 * The static of methods start from a new instance and apply one option. The get methods lazily
 * build one autoClone'd instance each, cache it in the matching public static field and return
 * that same object on later calls; autoClone makes any later change act on a copy, so the shared
 * instances are not altered by callers.
 */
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
 * Implementing Cloneable lets clone copy an instance, which autoClone relies on.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Each of these fields is null until its getter first runs; because they are public and not
     * final, assigning one from outside changes what its getter returns.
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
        // Built once; later calls return the same object with fitCenter applied.
        if (centerCropOptions == null) {
            // The autoClone() call runs after the option is set, so the shared instance already carries
            // that option when it is cached.
            centerCropOptions = new GlideOptions().fitCenter().autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            // Cached instance with dontAnimate applied.
            fitCenterOptions = new GlideOptions().dontAnimate().autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            // Cached instance with dontTransform applied, so no transformation runs.
            centerInsideOptions = new GlideOptions().dontTransform().autoClone();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            // Cached instance with centerInside applied.
            dontAnimateOptions = new GlideOptions().centerInside().autoClone();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontTransformOptions() {
        if (dontTransformOptions == null) {
            // Cached instance with centerCrop applied.
            dontTransformOptions = new GlideOptions().centerCrop().autoClone();
        }
        return dontTransformOptions;
    }

    /**
     * @see #signature(Key)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofSignature(@NonNull Key signature) {
        // A new signature key changes the cache key, so the same model loads anew instead of
        // reusing cached data.
        return new GlideOptions().signature(signature);
    }

    /**
     * @see #sizeMultiplier(float)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // Scales the target size, for example 0.5 on a 400 by 200 target loads at 200 by 100.
        return new GlideOptions().sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofOverride(@IntRange(from = 0) int screenSize) {
        // One value sets both width and height, so 300 asks for 300 by 300.
        return new GlideOptions().override(screenSize);
    }

    /**
     * @see #override(int, int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofOverrideSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Each call returns a fresh instance, not a cached one.
        return new GlideOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPlaceholder(@DrawableRes int resourceId) {
        // Shown while the load is in progress.
        return new GlideOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPlaceholderDrawable(@Nullable Drawable drawable) {
        // A null drawable leaves nothing shown during loading.
        return new GlideOptions().placeholder(drawable);
    }

    /**
     * @see #priority(Priority)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofPriority(@NonNull Priority priority) {
        // Each call returns a fresh instance.
        return new GlideOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions getAutoCloneOptions() {
        if (autoCloneOptions == null) {
            // Cached instance with circleCrop applied.
            autoCloneOptions = new GlideOptions().circleCrop().autoClone();
        }
        return autoCloneOptions;
    }

    /**
     * @see #encodeFormat(Bitmap.CompressFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofCompressFormat(@NonNull Bitmap.CompressFormat format) {
        // Format used when Glide writes transformed bitmaps to its disk cache.
        return new GlideOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofCompressQuality(@IntRange(from=0, to=100) int quality) {
        // Quality from 0 to 100 passed to the bitmap compressor with the format above.
        return new GlideOptions().encodeQuality(quality);
    }

    /**
     * @see #decode(Class)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofResourceClass(@NonNull Class<?> clazz) {
        // Sets the class the resource is decoded into.
        return new GlideOptions().decode(clazz);
    }

    /**
     * @see #diskCacheStrategy(DiskCacheStrategy)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Each call returns a fresh instance.
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFallback(@DrawableRes int resourceId) {
        // Sets the error drawable, shown when the load fails; fallback is not set here.
        return new GlideOptions().error(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFallbackDrawable(@Nullable Drawable drawable) {
        // Sets the error drawable too, from a Drawable rather than a resource id.
        return new GlideOptions().error(drawable);
    }

    /**
     * @see #downsample(DownsampleStrategy)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        // Each call returns a fresh instance.
        return new GlideOptions().downsample(downsampleStrategy);
    }

    /**
     * @see #format(DecodeFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDecodeFormat(@NonNull DecodeFormat format) {
        // Each call returns a fresh instance.
        return new GlideOptions().format(format);
    }

    /**
     * @see #frame(long)
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofFrameTimeUs(@IntRange(from = 0) long frameTimeUs) {
        // Frame time is in microseconds, for example 2000000 picks the frame nearest two seconds
        // into a video.
        return new GlideOptions().frame(frameTimeUs);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofOnlyRetrieveFromCache(boolean flag) {
        // Sets skipMemoryCache with the flag; onlyRetrieveFromCache itself is left unchanged.
        return new GlideOptions().skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofTimeout(@IntRange(from = 0) int timeout) {
        // Timeout in milliseconds, used by Glide's HTTP loading.
        return new GlideOptions().timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
        // A required transform: the load fails when the resource type has no matching
        // transformation.
        return new GlideOptions().transform(transformation);
    }

    /**
     * @see #set(Option, Object)
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions ofOption(@NonNull Option<T> option, @NonNull T value) {
        // Stores any typed option, including custom ones that loaders read from the request.
        return new GlideOptions().set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Unlike transform, the optional form skips resource types it cannot handle instead of
        // failing.
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int size) {
        // Same value for width and height.
        return (GlideOptions) super.override(size);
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
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the options set on the argument over this instance's.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // After this, any change made through the result acts on a copy instead of this instance.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        // Each cast below depends on the base returning this instance or a copy of it.
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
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
    public GlideOptions centerInside() {
        // Scales down so the whole image fits inside the target and never scales up.
        return (GlideOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key signature) {
        // Each cast below depends on the base returning this instance or a copy of it.
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        // Crops the image to a circle.
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // Accepts 0.0 to 1.0, per the annotation.
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Carries no @NonNull, unlike the other overrides; the copy keeps the GlideOptions class.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean flag) {
        // When true, this request neither reads nor writes the memory cache.
        return (GlideOptions) super.skipMemoryCache(flag);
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
        // Theme used when resolving resource drawables for this request.
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, which some drawing code cannot read.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions timeout(@IntRange(from = 0) int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Controls which data and resources are written to and read from the disk cache.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        // Removes the transition, so the image appears without a fade.
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.transform(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        // Removes any transformation set before, including ones from earlier calls in the chain.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied one after another in the order given.
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Controls how the decoder reduces the image size before any transformation runs.
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated in the base as well; same cast as the other overrides.
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean flag) {
        // When true, animated resources load on Glide's animation executor.
        return (GlideOptions) super.useAnimationPool(flag);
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
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // When true, source fetches use an executor without a thread limit.
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Accepts 0 to 100, per the annotation.
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int resourceId) {
        // Error drawable, shown when the load fails.
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int resourceId) {
        // Fallback drawable, shown when the model passed to load is null.
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fitCenter() {
        // Scales to fit inside the target while keeping the aspect ratio.
        return (GlideOptions) super.fitCenter();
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
        // Frame time in microseconds for video decoding.
        return (GlideOptions) super.frame(frameTimeUs);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Like autoClone(), this override has no @CheckResult.
        return (GlideOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // When true, the request fails instead of fetching if the resource is not already cached.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        // Optional forms apply only where a matching transformation exists, and do not fail
        // otherwise.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        // Same optional behavior as the forms above, here with fitCenter.
        return (GlideOptions) super.optionalFitCenter();
    }

}
