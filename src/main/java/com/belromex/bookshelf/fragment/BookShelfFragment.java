package com.belromex.bookshelf.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belromex.base.adapter.MyPagerAdapter;
import com.belromex.base.base.BaseFragment;
import com.belromex.base.base.BasePresenter;
import com.belromex.base.constant.Constant;
import com.belromex.base.widget.indicator.IndicatorLayout;
import com.belromex.bookshelf.R;
import com.belromex.bookshelf.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架: the shelf and the reading history as two pages. It sends no request itself, so it takes
 * the plain BasePresenter.
 */
public class BookShelfFragment extends BaseFragment<BasePresenter> {

    @BindView(R2.id.parent_layout)
    public View parent_layout;
    @BindView(R2.id.book_shelf_tab)
    public IndicatorLayout book_shelf_tab;
    @BindView(R2.id.book_shelf_vp)
    public ViewPager book_shelf_vp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Tab taps move the pager and swipes move the indicator, as in the book city tab.
        book_shelf_tab.setOnIndicatorListener(position -> book_shelf_vp.setCurrentItem(position));

        // Only scroll and selection are passed on to the indicator.
        book_shelf_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset lets the indicator follow the finger between tabs, not only jump on
                // selection.
                book_shelf_tab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                book_shelf_tab.onPageSelected(position);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        // The top padding equals the status bar height, so the content starts below it.
        parent_layout.setPadding(0, Constant.statusBarHeight, 0, 0);

        List<String> indicatorTexts = new ArrayList<>();
        indicatorTexts.add("书架");
        indicatorTexts.add("阅读历史");
        // The pager hands each page its visibility, so each page loads when first shown.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        // Pages are added in the order of indicatorTexts, so page i belongs to tab i.
        adapter.addFragment(new MyBookShelfFragment(), "书架");
        adapter.addFragment(new ReadHistoryFragment(), "阅读历史");
        book_shelf_tab.setIndicatorData(indicatorTexts);
        book_shelf_vp.setAdapter(adapter);
    }
}
