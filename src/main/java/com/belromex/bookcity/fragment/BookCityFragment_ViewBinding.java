package com.belromex.bookcity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.base.widget.indicator.IndicatorLayout;
import com.belromex.bookcity.R;

/**
 * Binds the root, tab indicator and pager into BookCityFragment, and routes clicks on the search
 * icon to its OnClick method. unbind clears the fields and removes the click listener.
 */
public class BookCityFragment_ViewBinding implements Unbinder {
    public BookCityFragment target;

    public View searchView;

    @UiThread
    public BookCityFragment_ViewBinding(BookCityFragment target, View source) {
        this.target = target;

        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.book_city_tab = Utils.findRequiredViewAsType(source, R.id.book_city_tab, "field 'book_city_tab'", IndicatorLayout.class);
        target.book_city_vp = Utils.findRequiredViewAsType(source, R.id.book_city_vp, "field 'book_city_vp'", ViewPager.class);
        searchView = Utils.findRequiredView(source, R.id.search_iv, "method 'OnClick'");
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
        // double tap opens search only once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCityFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.book_city_tab = null;
        target.book_city_vp = null;

        // The listener is removed before the view reference is dropped, so the released fragment
        // is no longer reachable from the view's click handler.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
