/*
 * Finds SearchActivity's header view, search field and two recycler views under a root view and
 * stores them in the activity's fields. It also sends clicks on the search and cancel views to the
 * activity's OnClick handler. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set. Each required lookup throws if the id is missing,
 * naming the field or method in the message. unbind nulls the activity's fields and detaches both
 * click listeners, and it may run only once.
 */
package com.belromex.common.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    /**
     * The activity has no field for this view, so it is kept here for unbind to remove its click
     * listener.
     */
    public View searchTv;
    public View cancelBt;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.header_view = Utils.findRequiredView(source, R.id.header_view, "field 'header_view'");
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.hot_recycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hot_recycler'", RecyclerView.class);
        target.search_recycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'search_recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_tv, "method 'OnClick'");
        searchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'OnClick'");
        cancelBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header_view = null;
        target.search_et = null;
        target.hot_recycler = null;
        target.search_recycler = null;

        searchTv.setOnClickListener(null);
        searchTv = null;
        cancelBt.setOnClickListener(null);
        cancelBt = null;
    }
}
