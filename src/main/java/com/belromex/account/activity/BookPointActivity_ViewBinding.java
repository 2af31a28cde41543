/*
 * Binds BookPointActivity's pull-to-refresh layout and its list from the window's decor view, and
 * nulls them again on unbind. It attaches no listeners, because the activity registers its own in
 * initListeners.
 */
package com.belromex.account.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.account.R;

/**
 * 书券明细
 */
public class BookPointActivity_ViewBinding implements Unbinder {
    public BookPointActivity target;

    @UiThread
    public BookPointActivity_ViewBinding(BookPointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookPointActivity_ViewBinding(BookPointActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is missing or the view is of another type.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookPointActivity target = this.target;
        // A second unbind throws here, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.recycler_view = null;
    }
}
