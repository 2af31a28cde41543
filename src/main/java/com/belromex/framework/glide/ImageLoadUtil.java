package com.belromex.framework.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belromex.framework.util.ScreenUtil;

import java.io.File;

/**
 * 项目图片加载类
 * 基于Glide 封装，以请求参数 RequestOptions 作为加载入口
 * 渐变动画，占位图，等等
 */
public class ImageLoadUtil {

    /**
     * Most helpers and all three clear methods read this field, so setAppContext must run before
     * them. Only loadImageWithContext and loadImageWithCacheStrategy take their own Context.
     */
    public static Context appContext;

    public static void clearMemory() {
        GlideApp.getGlide(appContext).b();
    }

    public static void clearDiskCache() {
        GlideApp.getGlide(appContext).c();
    }

    public static void clearView(View view) {
        GlideApp.with(appContext).z(view);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    // 圆形图片加载
    public static void loadCircleImage(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .F()
                .E(DiskCacheStrategy.a)
                ;

        RequestOptions transforms = RequestOptions.i1(
                new CircleCrop()
        );

        GlideApp.with(appContext)
                .u(url)
                .a(transforms)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 圆形图片加载，带占位图
    public static void loadCircleImageWithPlaceholder(String url, ImageView imageView, int placeholderResourceId) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .F()
                .E(DiskCacheStrategy.a)
                ;

        RequestOptions transforms = RequestOptions.i1(
                new CircleCrop()
        );

        GlideApp.with(appContext)
                .u(url)
                .M0(placeholderResourceId)
                .N(placeholderResourceId)
                .a(transforms)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 加载File文件图片
    public static void loadFileImage(File file, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .E(DiskCacheStrategy.a)
                .j();

        GlideApp.with(appContext)
                .g(file)
                .a(requestOptions)
                .y1(imageView);
    }

    // App Application 加载图片，暂无设置占位图
    public static void loadImage(String url, ImageView imageView) {
        // Unlike the other helpers, this sets no options, placeholder or transition.
        GlideApp.with(appContext)
                .u(url)
                .y1(imageView);
    }

    // 带上下文
    public static void loadImageWithContext(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .E(DiskCacheStrategy.a)
                .F();
        // This binds the request to the caller's context rather than to appContext.
        GlideApp.with(context)
                .u(url)
                .a(requestOptions)
                .y1(imageView);
    }

    // 圆角图片加载  4dp
    public static void loadRoundedCornerImage(String url, ImageView imageView) {

        // The 4 dp radius is converted to pixels through ScreenUtil. loadRoundedImageWithRadius
        // and loadRoundedImageWithPlaceholder instead take a radius already in pixels.
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .F()
                .E(DiskCacheStrategy.a)
                .e1(new CenterCrop(), new RoundedCorners(ScreenUtil.dpToPx(appContext, 4.0f)))
                ;


        GlideApp.with(appContext)
                .u(url)
                .a(requestOptions)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 带占位图
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderResId) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .E(DiskCacheStrategy.a)
                .F();

        GlideApp.with(appContext)
                .u(url)
                .M0(placeholderResId)
                .N(placeholderResId)
                .a(requestOptions)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 带目标资源的加载
    public static void loadImageIntoTarget(String url, Target target) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .E(DiskCacheStrategy.a)
                .F();

        GlideApp.with(appContext)
                .u(url)
                .a(requestOptions)
                .T1(DrawableTransitionOptions.u())
                .v1(target);
    }

    // 带缓存策略的加载
    public static void loadImageWithCacheStrategy(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .u(url)
                .E(DiskCacheStrategy.a)
                .y1(imageView);
    }

    // 缩略图加载(10%)
    public static void loadThumbnailImage(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .E(DiskCacheStrategy.a)
                .F();

        GlideApp.with(appContext)
                .u(url)
                .a(requestOptions)
                .Q1(0.1f)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 带有自定义圆角半径的加载
    public static void loadRoundedImageWithRadius(String url, ImageView imageView, int radiusInPixels) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .F()
                .E(DiskCacheStrategy.a)
                .e1(new CenterCrop(), new RoundedCorners(radiusInPixels));

        GlideApp.with(appContext)
                .u(url)
                .a(requestOptions)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 圆角图片加载，带占位图
    public static void loadRoundedImageWithPlaceholder(String url, ImageView imageView, int radiusInPixels, int placeholderResId) {
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .F()
                .E(DiskCacheStrategy.a)
                .e1(new CenterCrop(), new RoundedCorners(radiusInPixels));

        GlideApp.with(appContext)
                .u(url)
                .M0(placeholderResId)
                .N(placeholderResId)
                .a(requestOptions)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }

    // 带宽高度的加载
    public static void loadImageWithOverrideSize(String url, ImageView imageView, int width, int height) {
        // This is the only helper using DiskCacheStrategy.d. The others use DiskCacheStrategy.a or
        // set no strategy at all.
        RequestOptions requestOptions = new RequestOptions()
                .O0(Priority.HIGH)
                .L0(width, height)
                .E(DiskCacheStrategy.d);

        GlideApp.with(appContext)
                .u(url)
                .a(requestOptions)
                .T1(DrawableTransitionOptions.u())
                .y1(imageView);
    }
}
