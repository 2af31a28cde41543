/*
 * Binds MyVoteActivity's pull-to-refresh layout and main list from the source view into its public
 * fields, and unbind clears them again. The header views are not bound here; MyVoteActivity looks
 * those up itself from its inflated header.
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
 * 我的投票
 */
public class MyVoteActivity_ViewBinding implements Unbinder {
    public MyVoteActivity target;

    @UiThread
    public MyVoteActivity_ViewBinding(MyVoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVoteActivity_ViewBinding(MyVoteActivity target, View source) {
        this.target = target;

        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVoteActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.recycler_view = null;
    }
}
