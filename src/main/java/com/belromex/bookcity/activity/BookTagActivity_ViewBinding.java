/*
 * Ties a BookTagActivity's swipe_refresh and book_recycler fields to views found in the given
 * root, or in the window's decor view for the one-argument constructor. unbind nulls them again. A
 * missing or wrongly typed view fails the lookup.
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

public class BookTagActivity_ViewBinding implements Unbinder {
  public BookTagActivity target;

  @UiThread
  public BookTagActivity_ViewBinding(BookTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTagActivity_ViewBinding(BookTagActivity target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.book_recycler = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'book_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTagActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.book_recycler = null;
  }
}
