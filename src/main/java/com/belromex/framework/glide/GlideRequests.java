package com.belromex.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

//CHECKSTYL:OFF
/**
 * glide requests
 */
public class GlideRequests extends RequestManager {
    /**
     * This request manager's load methods return GlideRequest instead of RequestBuilder, so
     * builders started here expose the typed overrides.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void W(@NonNull RequestOptions toSet) {
        // Options handed to the parent are always a GlideOptions. A GlideOptions is forwarded as
        // is; any other RequestOptions is first passed to a() of a new GlideOptions.
        if (toSet instanceof GlideOptions) {
            super.W(toSet);
        } else {
            super.W(new GlideOptions().a(toSet));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public GlideRequests p(
            RequestListener<Object> requestListener) {
        return (GlideRequests) super.p(requestListener);
    }

    /**
     * synchronized locks this manager, so concurrent r and V calls on the same instance run one at
     * a time.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    synchronized public GlideRequests r(
            @NonNull RequestOptions options) {
        return (GlideRequests) super.r(options);
    }

    /**
     * Locks on this manager, the same lock r uses.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    synchronized public GlideRequests V(
            @NonNull RequestOptions options) {
        return (GlideRequests) super.V(options);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> t(
            @NonNull Class<ResourceType> resourceClass) {
        // This creates a GlideRequest directly. The casts in v, w, x, y, B, C and the load methods
        // below hold only if the parent builds those requests through this method; otherwise they
        // throw ClassCastException.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Bitmap> v() {
        return (GlideRequest<Bitmap>) super.v();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> w() {
        return (GlideRequest<Drawable>) super.w();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<File> x() {
        return (GlideRequest<File>) super.x();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<GifDrawable> y() {
        return (GlideRequest<GifDrawable>) super.y();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<File> B(@Nullable Object model) {
        // B and C yield File requests, unlike the load methods below, which yield Drawable.
        return (GlideRequest<File>) super.B(model);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<File> C() {
        return (GlideRequest<File>) super.C();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> i(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.i(bitmap);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> h(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.h(drawable);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> e(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.e(uri);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> g(@Nullable File file) {
        return (GlideRequest<Drawable>) super.g(file);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> s(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.s(resourceId);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> q(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.q(model);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> u(
            @Nullable String string) {
        return (GlideRequest<Drawable>) super.u(string);
    }

    @Deprecated
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> c(
            @Nullable URL url) {
        return (GlideRequest<Drawable>) super.c(url);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<Drawable> f(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.f(bytes);
    }
}
