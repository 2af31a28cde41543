/*
 * Keeps pager fragments and their titles in parallel lists, filled by addFragment and emptied by
 * clear, for a FragmentStatePagerAdapter that saves and destroys pages as they leave the screen.
 */
package com.belromex.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyStatePagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public MyStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Empties both lists together. The caller then needs notifyDataSetChanged, because ViewPager
     * throws IllegalStateException when getCount changes without it.
     */
    public void clear() {
        fragments.clear();
        titles.clear();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 始终返回 POSITION_NONE，数据刷新时重新创建所有页面
        return POSITION_NONE;
    }
}
