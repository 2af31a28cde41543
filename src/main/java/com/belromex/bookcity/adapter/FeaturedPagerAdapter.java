/*
 * Shows a caller-supplied list of ready-made Views as full-width ViewPager pages. Each View is its
 * own page key: instantiateItem attaches and returns it, isViewFromObject compares by identity,
 * and destroyItem detaches it.
 */
package com.belromex.bookcity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeaturedPagerAdapter extends PagerAdapter {

    public List<View> views;

    public FeaturedPagerAdapter(List<View> views) {
        // A null input becomes an empty list, so getCount and instantiateItem always have a list
        // to read.
        if (null != views) {
            this.views = views;
        } else {
            this.views = new ArrayList<>();
        }
    }

    public void setViews(List<View> list) {
        this.views = list;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        if (null != views && views.size() > 0) {
            return views.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and recreate every page after
        // notifyDataSetChanged, so a new list passed to setViews gets shown.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        container.addView(views.get(position));
        return views.get(position);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
