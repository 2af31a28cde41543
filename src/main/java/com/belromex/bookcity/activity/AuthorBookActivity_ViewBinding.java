/*
 * Sets the activity's swipe_refresh and book_recycler fields to views found by id, searched in the
 * window's decor view or in a given root, and unbind sets them back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field in
 * its message.
 */
package com.belromex.bookcity.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.bookcity.R;

public class AuthorBookActivity_ViewBinding implements Unbinder {
  public AuthorBookActivity target;

  @UiThread
  public AuthorBookActivity_ViewBinding(AuthorBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorBookActivity_ViewBinding(AuthorBookActivity target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.book_recycler = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'book_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorBookActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.book_recycler = null;
  }
}
