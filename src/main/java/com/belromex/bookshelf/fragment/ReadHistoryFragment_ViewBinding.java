/*
 * Finds the swipe layout and recycler of ReadHistoryFragment in the source view and assigns them,
 * throwing when an id is absent or of the wrong type; unbind nulls both fields and works once.
 */
package com.belromex.bookshelf.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.bookshelf.R;

public class ReadHistoryFragment_ViewBinding implements Unbinder {
    public ReadHistoryFragment target;

    @UiThread
    public ReadHistoryFragment_ViewBinding(ReadHistoryFragment target, View source) {
        // Kept until unbind, which uses it to clear the fields.
        this.target = target;

        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.history_recycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'history_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadHistoryFragment target = this.target;
        // Once cleared, target is null, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.history_recycler = null;
    }
}
