/*
 * Shows a list of ready-made views as full-width ViewPager pages; each view serves as its own page
 * key, added to the container in instantiateItem and removed in destroyItem. getPageView lets
 * callers reach a page's view by position, and setPageViews swaps the whole set.
 */
package com.belromex.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PosterPagerAdapter extends PagerAdapter {
    public List<View> pageViews;

    public PosterPagerAdapter(List<View> pageViews) {
        if (pageViews != null) {
            this.pageViews = pageViews;
        } else {
            this.pageViews = new ArrayList<>();
        }
    }

    /**
     * Indexes the list directly, so position must be within 0 to getCount() - 1.
     */
    public View getPageView(int position) {
        return pageViews.get(position);
    }

    public void setPageViews(List<View> pageViews) {
        this.pageViews = pageViews;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        if (pageViews == null || pageViews.size() <= 0) {
            return 0;
        } else {
            return pageViews.size();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so after setPageViews each page is destroyed and
        // instantiated again from the new list.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
