/*
 * Ties a BooksListActivity's type_recycler and book_recycler fields to views found in the given
 * root, or in the window's decor view for the one-argument constructor. unbind nulls both fields
 * again. A missing view or one of another type fails the lookup.
 */
package com.belromex.bookcity.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.bookcity.R;

public class BooksListActivity_ViewBinding implements Unbinder {
  public BooksListActivity target;

  @UiThread
  public BooksListActivity_ViewBinding(BooksListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BooksListActivity_ViewBinding(BooksListActivity target, View source) {
    this.target = target;

    target.type_recycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'type_recycler'", RecyclerView.class);
    target.book_recycler = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'book_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksListActivity target = this.target;
    // Once target is cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_recycler = null;
    target.book_recycler = null;
  }
}
