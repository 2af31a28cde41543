/*
 * Runs a ViewPager banner from a list of ImageViews rebuilt on each start call, with url images or
 * local resources. A self-reposting runnable on the main thread advances the page. The page-change
 * listener keeps the optional dot row in step with the current page. start clears and rebuilds the
 * pages, dots and adapter and restarts the timer; detaching from the window stops it.
 */
package com.belromex.framework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belromex.framework.glide.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that shows its pictures one after another, moving on by itself, with optional dots.
 */
public class MyAdGallery extends ViewPager {

    /**
     * The handler is bound to the main looper, so the automatic switch always runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private LinearLayout dots;
    private int focusedDot;
    private int normalDot;
    private int switchTime;
    private MyOnItemClickListener itemClickListener;

    /**
     * The runnable re-posts itself after every run, and only removeCallbacks in start or
     * onDetachedFromWindow stops it.
     */
    private final Runnable autoSwitch = new Runnable() {
        @Override
        public void run() {
            // A single picture is never moved, but the timer keeps running.
            if (pages.size() > 1) {
                // The index wraps around: with 3 pictures, page 2 goes back to 0.
                setCurrentItem((getCurrentItem() + 1) % pages.size());
            }
            handler.postDelayed(this, switchTime);
        }
    };

    public MyAdGallery(Context context) {
        this(context, null);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * Shows the pictures of the urls (or of the local resource ids when urls is null), switching
     * every switchTime ms; dots, when given, get one child per picture with the two backgrounds.
     */
    public void start(Context context, List<String> urls, int[] localIds, int switchTime, LinearLayout dots,
                      int focusedDot, int normalDot) {
        this.switchTime = switchTime;
        this.dots = dots;
        this.focusedDot = focusedDot;
        this.normalDot = normalDot;
        pages.clear();
        // urls take priority over localIds; when both are null, the banner gets no pages and no
        // dots.
        int count = urls != null ? urls.size() : localIds != null ? localIds.length : 0;
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (urls != null) {
                ImageLoadUtil.loadImageWithContext(context, urls.get(i), image);
            } else {
                image.setImageResource(localIds[i]);
            }
            // The index is copied into a final local so each click lambda reports its own
            // picture's position.
            final int position = i;
            image.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            pages.add(image);
        }
        if (dots != null) {
            dots.removeAllViews();
            for (int i = 0; i < count; i++) {
                // Each dot is a plain 16 by 16 pixel View, drawn only by the background that
                // markDot sets.
                dots.addView(new View(context), new LinearLayout.LayoutParams(16, 16));
            }
        }
        // A new adapter is set on each start and reads the shared pages list, so the list must not
        // change between starts.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same ImageView instance is reused for its position; destroyItem removes it,
                // so it is never added twice.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The first dot is marked straight away, because no page-change callback runs for the
        // starting page.
        markDot(0);
        // Any pending switch is removed first, so repeated start calls never run two timers at
        // once.
        handler.removeCallbacks(autoSwitch);
        if (switchTime > 0) {
            handler.postDelayed(autoSwitch, switchTime);
        }
    }

    private void markDot(int position) {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.getChildCount(); i++) {
            int background = i == position ? focusedDot : normalDot;
            // A zero resource id leaves that dot's background unchanged.
            if (background != 0) {
                dots.getChildAt(i).setBackgroundResource(background);
            }
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer stops on detach, so it does not keep switching pages of a banner that is no
        // longer in a window.
        handler.removeCallbacks(autoSwitch);
        super.onDetachedFromWindow();
    }

    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }
}
