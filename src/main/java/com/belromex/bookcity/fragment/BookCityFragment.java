/*
 * Hosts the book city tabs: a ViewPager with a featured page and two BookCityChildFragment
 * channels, kept in step with an IndicatorLayout. initViews pads the root below the status bar and
 * builds the pager. initListeners links tab taps to page changes and forwards pager scroll events
 * back to the indicator, and the search icon opens the search route.
 */
package com.belromex.bookcity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.base.adapter.MyPagerAdapter;
import com.belromex.base.base.BaseFragment;
import com.belromex.base.constant.Constant;
import com.belromex.base.widget.indicator.IndicatorLayout;
import com.belromex.bookcity.R;
import com.belromex.bookcity.R2;
import com.belromex.bookcity.presenter.BookCityPresenter;
import com.belromex.bookcity.presenter.contract.BookCityContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城
 */
public class BookCityFragment extends BaseFragment<BookCityPresenter> implements BookCityContract.View {


    @BindView(R2.id.parent_layout)
    public View parent_layout;
    @BindView(R2.id.book_city_tab)
    public IndicatorLayout book_city_tab;
    @BindView(R2.id.book_city_vp)
    public ViewPager book_city_vp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_city;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // A tab tap selects the page with the same index, which relies on the indicator texts and
        // adapter pages being added in the same order.
        book_city_tab.setOnIndicatorListener(position -> book_city_vp.setCurrentItem(position));

        // Every pager callback is forwarded so the indicator follows finger swipes as well as tab
        // taps.
        book_city_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                book_city_tab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                book_city_tab.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                book_city_tab.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        // Top padding equal to the stored status bar height keeps the content below the status
        // bar.
        parent_layout.setPadding(0, Constant.statusBarHeight, 0, 0);

        initViewPager();
    }

    private void initViewPager() {
        List<String> indicatorTexts = new ArrayList<>();
        indicatorTexts.add("精选");
        indicatorTexts.add("男频");
        indicatorTexts.add("女频");
        //男生
        BookCityChildFragment boyFragment = new BookCityChildFragment();
        Bundle boyBundle = new Bundle();
        // The child reads this id in initViews and sends it with each of its loads; the women's
        // channel gets 2.
        boyBundle.putInt("requestId", 1);
        boyFragment.setArguments(boyBundle);

        //女生
        BookCityChildFragment womenFragment = new BookCityChildFragment();
        Bundle womenBundle = new Bundle();
        womenBundle.putInt("requestId", 2);
        womenFragment.setArguments(womenBundle);
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FeaturedFragment(), "精选");
        adapter.addFragment(boyFragment, "男频");
        adapter.addFragment(womenFragment, "女频");
        book_city_tab.setIndicatorData(indicatorTexts);
        // Keeps one page on each side alive, so with three pages the middle one holds both
        // neighbours.
        book_city_vp.setOffscreenPageLimit(1);
        book_city_vp.setAdapter(adapter);
    }

    @OnClick({R2.id.search_iv})
    public void OnClick() {
        navigateTo("/common/search");
    }
}
