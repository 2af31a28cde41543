/*
 * Ties the swipe_refresh and book_recycler views of a BookMoreActivity to its fields and clears
 * them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type.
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

public class BookMoreActivity_ViewBinding implements Unbinder {
  public BookMoreActivity target;

  @UiThread
  public BookMoreActivity_ViewBinding(BookMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMoreActivity_ViewBinding(BookMoreActivity target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.book_recycler = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'book_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMoreActivity target = this.target;
    // Calling unbind a second time throws here and does nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.book_recycler = null;
  }
}
