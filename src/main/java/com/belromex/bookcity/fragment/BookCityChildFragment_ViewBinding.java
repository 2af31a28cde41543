/*
 * Binds the swipe layout and the book list from the fragment's root view into the fragment's
 * fields, and clears them again when unbind is called.
 */
package com.belromex.bookcity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.bookcity.R;

public class BookCityChildFragment_ViewBinding implements Unbinder {
    public BookCityChildFragment target;

    @UiThread
    public BookCityChildFragment_ViewBinding(BookCityChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // broken layout fails at bind time rather than later.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.city_recycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field 'city_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCityChildFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.city_recycler = null;
    }
}
