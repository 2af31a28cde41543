package com.belromex.framework.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

//CHECKSTYL:OFF
/**
 * glide request
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Every inherited builder method is redeclared below only to narrow its return type to
     * GlideRequest, so chained calls keep this type without casts at the call site. This
     * constructor takes a transcode class and an existing builder; r1 uses it to switch the
     * transcode type to File.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Constructor called by GlideRequests.t, which is the point where requests started from the
     * manager become GlideRequest instances.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> f(
            @Nullable byte[] model) {
        // The unchecked cast holds only while the inherited call returns this object or another
        // instance of the same runtime class. If it ever returned a plain RequestBuilder, this
        // line would throw ClassCastException. The same rule applies to every cast in this class.
        return (GlideRequest<TranscodeType>) super.f(model);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> B0(boolean isEnabled) {
        return (GlideRequest<TranscodeType>) super.B0(isEnabled);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> C0() {
        return (GlideRequest<TranscodeType>) super.C0();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> D0() {
        return (GlideRequest<TranscodeType>) super.D0();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> E0() {
        return (GlideRequest<TranscodeType>) super.E0();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> F0() {
        return (GlideRequest<TranscodeType>) super.F0();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> H0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.H0(transformation);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <Y> GlideRequest<TranscodeType> J0(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.J0(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> K0(int value) {
        return (GlideRequest<TranscodeType>) super.K0(value);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> L0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.L0(width, height);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> M0(
            @DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.M0(resourceId);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> N0(
            @Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.N0(drawable);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> O0(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.O0(priority);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <Y> GlideRequest<TranscodeType> T0(
            @NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.T0(option, value);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> U0(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.U0(signature);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> V0(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0.0 to 1.0 range is a lint annotation only; nothing here checks the value at
        // runtime.
        return (GlideRequest<TranscodeType>) super.V0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> W0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.W0(skipMemoryCache);
    }

    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public GlideRequest<TranscodeType> X0(
            @Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.X0(theme);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> Q1(
            float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.Q1(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> R1(
            @Nullable RequestBuilder<TranscodeType> requestBuilder) {
        // Any RequestBuilder with the same transcode type is accepted here, not only a
        // GlideRequest.
        return (GlideRequest<TranscodeType>) super.R1(requestBuilder);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> i1(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.i1(requestListener);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public final GlideRequest<TranscodeType> S1(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.S1(builders);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> Y0(
            @IntRange(from = 0) int duration) {
        // Duration must be zero or more, but only lint enforces this; a negative value reaches the
        // parent unchanged.
        return (GlideRequest<TranscodeType>) super.Y0(duration);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> Z0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.Z0(transformation);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <Y> GlideRequest<TranscodeType> c1(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.c1(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> w() {
        return (GlideRequest<TranscodeType>) super.w();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> e1(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.e1(transformations);
    }

    @CheckResult
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Deprecated
    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> f1(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.f1(transformations);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> A(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.A(resourceClass);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> T1(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.T1(transitionOptions);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> C() {
        return (GlideRequest<TranscodeType>) super.C();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> g1(
            boolean flag) {
        return (GlideRequest<TranscodeType>) super.g1(flag);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> E(
            @NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.E(strategy);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> h1(boolean flag) {
        return (GlideRequest<TranscodeType>) super.h1(flag);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> F() {
        return (GlideRequest<TranscodeType>) super.F();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> I() {
        return (GlideRequest<TranscodeType>) super.I();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> J(
            @NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.J(strategy);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> L(
            @NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequest<TranscodeType>) super.L(compressFormat);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> M(
            @IntRange(from = 0, to = 100) int quality) {
        // Quality is bounded 0 to 100 by annotation, not by a runtime check.
        return (GlideRequest<TranscodeType>) super.M(quality);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> N(
            @DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.N(resourceId);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> O(
            @Nullable Drawable errorDrawable) {
        return (GlideRequest<TranscodeType>) super.O(errorDrawable);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> q1(
            @Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequest<TranscodeType>) super.q1(errorBuilder);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> P(
            @DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.P(resourceId);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> Q(
            @Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.Q(drawable);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> S(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.S(format);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> T(
            @IntRange(from = 0) long value) {
        // Annotated as non-negative, but a negative long is passed straight through to the parent.
        return (GlideRequest<TranscodeType>) super.T(value);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<File> r1() {
        // This builds a new request rather than casting, because the transcode type changes from
        // TranscodeType to File. DOWNLOAD_ONLY_OPTIONS is then applied through a(), whose override
        // already returns a GlideRequest.
        return new GlideRequest<>(File.class, this).a(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> A1(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.A1(requestListener);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> i(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.i(bitmap);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> h(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.h(drawable);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> e(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.e(uri);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> g(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.g(file);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> s(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // The id may name a drawable or a raw resource, or be null.
        return (GlideRequest<TranscodeType>) super.s(resourceId);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> q(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.q(model);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> u(
            @Nullable String string) {
        return (GlideRequest<TranscodeType>) super.u(string);
    }

    @Deprecated
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> c(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.c(url);
    }

}
