/*
 * Finds the seven views of MyBookShelfFragment in the inflated source view, assigns them to its
 * public fields, and clears those fields in unbind. Each lookup throws when its id is absent or
 * has the wrong type, and the quoted field description becomes part of that error message. unbind
 * works only once.
 */
package com.belromex.bookshelf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.bookshelf.R;

public class MyBookShelfFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; null afterwards.
     */
    public MyBookShelfFragment target;

    @UiThread
    public MyBookShelfFragment_ViewBinding(MyBookShelfFragment target, View source) {
        this.target = target;

        // Lookups use R ids, which match the R2 ids in the fragment's @BindView annotations.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.shelf_recycler = Utils.findRequiredViewAsType(source, R.id.shelf_recycler, "field 'shelf_recycler'", RecyclerView.class);
        target.today_recommend_view = Utils.findRequiredView(source, R.id.today_recommend_view, "field 'today_recommend_view'");
        target.recommend_iv = Utils.findRequiredViewAsType(source, R.id.recommend_iv, "field 'recommend_iv'", ImageView.class);
        target.recommend_name_tv = Utils.findRequiredViewAsType(source, R.id.recommend_name_tv, "field 'recommend_name_tv'", TextView.class);
        target.recommend_remark_tv = Utils.findRequiredViewAsType(source, R.id.recommend_remark_tv, "field 'recommend_remark_tv'", TextView.class);
        target.switch_mode_tv = Utils.findRequiredViewAsType(source, R.id.switch_mode_tv, "field 'switch_mode_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookShelfFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so they are no longer
        // reachable from it.
        target.swipe_refresh = null;
        target.shelf_recycler = null;
        target.today_recommend_view = null;
        target.recommend_iv = null;
        target.recommend_name_tv = null;
        target.recommend_remark_tv = null;
        target.switch_mode_tv = null;
    }
}
