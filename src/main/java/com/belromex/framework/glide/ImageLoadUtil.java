/*
 * Static helpers that start Glide loads of a URL or File into an ImageView or Target, each with a
 * fixed mix of options such as high priority, disk caching, placeholders, cross-fades and circle
 * or rounded-corner crops. Most helpers start from the shared appContext, so setAppContext has to
 * be called before them; only loadImageWithContext and loadImageWithCacheStrategy take the Context
 * from the caller. Most helpers build a RequestOptions and apply it to a new request for the
 * model, and all of them start the load with into.
 */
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
     * Shared context for every helper that does not take one; it stays null until setAppContext
     * runs.
     */
    public static Context appContext;

    public static void clearMemory() {
        // Glide requires clearMemory to be called on the main thread.
        GlideApp.getGlide(appContext).clearMemory();
    }

    public static void clearDiskCache() {
        // Deletes the disk cache; Glide requires this call off the main thread, so callers must
        // run it on a background thread.
        GlideApp.getGlide(appContext).clearDiskCache();
    }

    public static void clearView(View view) {
        // Cancels any load running into view and frees its resource.
        GlideApp.with(appContext).clear(view);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    // 圆形图片加载
    public static void loadCircleImage(String url, ImageView imageView) {
        // High priority, animated images decoded as static ones, and both source and transformed
        // results kept on disk.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;

        // Kept as a separate RequestOptions and applied second; apply only overwrites the settings
        // it carries, so the transformation merges with the options above.
        RequestOptions transforms = RequestOptions.bitmapTransform(
                new CircleCrop()
        );

        GlideApp.with(appContext)
                .load(url)
                .apply(requestOptions)
                .apply(transforms)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 圆形图片加载，带占位图
    public static void loadCircleImageWithPlaceholder(String url, ImageView imageView, int placeholderResourceId) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;

        RequestOptions transforms = RequestOptions.bitmapTransform(
                new CircleCrop()
        );

        // The same resource serves as the placeholder while loading and as the image shown on
        // failure.
        GlideApp.with(appContext)
                .load(url)
                .placeholder(placeholderResourceId)
                .error(placeholderResourceId)
                .apply(requestOptions)
                .apply(transforms)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 加载File文件图片
    public static void loadFileImage(File file, ImageView imageView) {
        // centerCrop inside the options fills the view and crops the edges; no transition is set
        // here.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        GlideApp.with(appContext)
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    // App Application 加载图片，暂无设置占位图
    public static void loadImage(String url, ImageView imageView) {
        // Only the request manager's default options apply; nothing is set here.
        GlideApp.with(appContext)
                .load(url)
                .into(imageView);
    }

    // 带上下文
    public static void loadImageWithContext(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        // Loads are tied to the caller's context, so a context with a lifecycle, such as an
        // Activity, pauses and clears them along with it.
        GlideApp.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    // 圆角图片加载  4dp
    public static void loadRoundedCornerImage(String url, ImageView imageView) {

        // CenterCrop runs before RoundedCorners, so the corners are cut into the cropped image;
        // the radius is 4 dp converted to pixels for appContext.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dp2px(appContext, 4.0f)))
                ;


        GlideApp.with(appContext)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 带占位图
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderResId) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // Placeholder and error are set on the request before apply, and apply leaves them alone
        // because requestOptions sets neither.
        GlideApp.with(appContext)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 带目标资源的加载
    public static void loadImageIntoTarget(String url, Target target) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // The cross-fade options compile only against a Drawable request, so target receives a
        // Drawable.
        GlideApp.with(appContext)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    // 带缓存策略的加载
    public static void loadImageWithCacheStrategy(Context context, String url, ImageView imageView) {
        // diskCacheStrategy is set on the request directly, with no other options.
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    // 缩略图加载(10%)
    public static void loadThumbnailImage(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // A second request at 10% of the target size shows first; for a 300 by 200 view the
        // thumbnail decodes at 30 by 20.
        GlideApp.with(appContext)
                .load(url)
                .apply(requestOptions)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 带有自定义圆角半径的加载
    public static void loadRoundedImageWithRadius(String url, ImageView imageView, int radiusInPixels) {
        // radiusInPixels is used as given, with no dp conversion, unlike loadRoundedCornerImage.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(radiusInPixels));

        GlideApp.with(appContext)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 圆角图片加载，带占位图
    public static void loadRoundedImageWithPlaceholder(String url, ImageView imageView, int radiusInPixels, int placeholderResId) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(radiusInPixels));

        GlideApp.with(appContext)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 带宽高度的加载
    public static void loadImageWithOverrideSize(String url, ImageView imageView, int width, int height) {
        // This is the only helper using DiskCacheStrategy.NONE. The others use DiskCacheStrategy.ALL or
        // set no strategy at all.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // override makes Glide decode for width by height pixels rather than the view's size, so
        // 200 and 100 decode for a 200 by 100 target.
        GlideApp.with(appContext)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
