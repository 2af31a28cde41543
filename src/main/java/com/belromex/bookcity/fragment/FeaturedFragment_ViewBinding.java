/*
 * Looks up the featured fragment's views in a layout root, stores them in the fragment's fields,
 * and routes clicks from seven views to the fragment's single OnClick handler. The constructor
 * must run on the UI thread once the layout exists. unbind() reverses the binding: it clears the
 * fragment fields, detaches the listeners and drops this object's own references. The seven click
 * views are also held here so that unbind() can reach them to remove their listeners.
 */
package com.belromex.bookcity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.bookcity.R;
import com.belromex.framework.widget.MyAdGallery;

public class FeaturedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null target marks the bindings as already cleared.
   */
  public FeaturedFragment target;

  /**
   * These seven fields keep the click-bound views so unbind() can remove their listeners; only
   * recommendBookView is also written into the fragment.
   */
  public View recommendBookView;

  public View bookListView;

  public View bookLibraryView;

  public View bookFineView;

  public View bookSearchView;

  public View dayRecommendReplaceView;

  public View finishReplaceView;

  /**
   * Every lookup uses findRequiredView, which throws IllegalStateException naming the quoted field
   * or method when the id is absent from source, so a layout missing any of these ids fails here
   * rather than later with a null field.
   */
  @UiThread
  public FeaturedFragment_ViewBinding(final FeaturedFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups also cast the view, so a layout element of another class fails at binding time
    // too.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // content_view, last_read_view and free_layout are bound as plain View, so any view class is
    // accepted for them.
    target.content_view = Utils.findRequiredView(source, R.id.content_view, "field 'content_view'");
    target.city_ad = Utils.findRequiredViewAsType(source, R.id.city_ad, "field 'city_ad'", MyAdGallery.class);
    target.book_city_icon_iv1 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_iv1, "field 'book_city_icon_iv1'", ImageView.class);
    target.book_city_icon_tv1 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_tv1, "field 'book_city_icon_tv1'", TextView.class);
    target.book_city_icon_iv2 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_iv2, "field 'book_city_icon_iv2'", ImageView.class);
    target.book_city_icon_tv2 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_tv2, "field 'book_city_icon_tv2'", TextView.class);
    target.book_city_icon_iv3 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_iv3, "field 'book_city_icon_iv3'", ImageView.class);
    target.book_city_icon_tv3 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_tv3, "field 'book_city_icon_tv3'", TextView.class);
    target.book_city_icon_iv4 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_iv4, "field 'book_city_icon_iv4'", ImageView.class);
    target.book_city_icon_tv4 = Utils.findRequiredViewAsType(source, R.id.book_city_icon_tv4, "field 'book_city_icon_tv4'", TextView.class);
    target.last_read_tv = Utils.findRequiredViewAsType(source, R.id.last_read_tv, "field 'last_read_tv'", TextView.class);
    target.last_read_view = Utils.findRequiredView(source, R.id.last_read_view, "field 'last_read_view'");
    target.recommend_iv = Utils.findRequiredViewAsType(source, R.id.recommend_iv, "field 'recommend_iv'", ImageView.class);
    target.day_recommend_vp = Utils.findRequiredViewAsType(source, R.id.day_recommend_vp, "field 'day_recommend_vp'", ViewPager.class);
    target.day_recommend_select_iv1 = Utils.findRequiredViewAsType(source, R.id.day_recommend_select_iv1, "field 'day_recommend_select_iv1'", ImageView.class);
    target.day_recommend_select_iv2 = Utils.findRequiredViewAsType(source, R.id.day_recommend_select_iv2, "field 'day_recommend_select_iv2'", ImageView.class);
    target.free_vp = Utils.findRequiredViewAsType(source, R.id.free_vp, "field 'free_vp'", ViewPager.class);
    target.free_select_iv1 = Utils.findRequiredViewAsType(source, R.id.free_select_iv1, "field 'free_select_iv1'", ImageView.class);
    target.free_select_iv2 = Utils.findRequiredViewAsType(source, R.id.free_select_iv2, "field 'free_select_iv2'", ImageView.class);
    target.time_down_tv = Utils.findRequiredViewAsType(source, R.id.time_down_tv, "field 'time_down_tv'", TextView.class);
    target.finish_recycler = Utils.findRequiredViewAsType(source, R.id.finish_recycler, "field 'finish_recycler'", RecyclerView.class);
    target.cat_rec1 = Utils.findRequiredViewAsType(source, R.id.cat_rec1, "field 'cat_rec1'", RecyclerView.class);
    target.cat_books_rec1 = Utils.findRequiredViewAsType(source, R.id.cat_books_rec1, "field 'cat_books_rec1'", RecyclerView.class);
    target.cat_rec2 = Utils.findRequiredViewAsType(source, R.id.cat_rec2, "field 'cat_rec2'", RecyclerView.class);
    target.cat_books_rec2 = Utils.findRequiredViewAsType(source, R.id.cat_books_rec2, "field 'cat_books_rec2'", RecyclerView.class);
    target.recommend_book_iv = Utils.findRequiredViewAsType(source, R.id.recommend_book_iv, "field 'recommend_book_iv'", ImageView.class);
    target.recommend_name_tv = Utils.findRequiredViewAsType(source, R.id.recommend_name_tv, "field 'recommend_name_tv'", TextView.class);
    target.recommend_remark_tv = Utils.findRequiredViewAsType(source, R.id.recommend_remark_tv, "field 'recommend_remark_tv'", TextView.class);
    // This view is both a fragment field and a click source, so it is stored twice; unbind()
    // clears both copies.
    view = Utils.findRequiredView(source, R.id.recommend_book_view, "field 'recommend_book_view' and method 'OnClick'");
    target.recommend_book_view = view;
    recommendBookView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the main thread has
    // processed the first, so a quick double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the seven listeners calls the same handler; the clicked view p0 is the only
        // thing telling the sources apart.
        target.OnClick(p0);
      }
    });
    target.free_layout = Utils.findRequiredView(source, R.id.free_layout, "field 'free_layout'");
    // From here on, the click sources are not fragment fields; they are kept only in this object's
    // fields.
    view = Utils.findRequiredView(source, R.id.book_list_view, "method 'OnClick'");
    bookListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_library_view, "method 'OnClick'");
    bookLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_fine_view, "method 'OnClick'");
    bookFineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_search_view, "method 'OnClick'");
    bookSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_recommend_replace_tv, "method 'OnClick'");
    dayRecommendReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_replace_tv, "method 'OnClick'");
    finishReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Meant to be called once; afterwards the fragment's view fields are null and OnClick can no
   * longer be reached through these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // A second call throws instead of silently succeeding, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means that even a failure below leaves this object
    // marked as cleared.
    this.target = null;

    // Nulling these fragment fields lets the views be collected while the fragment lives on;
    // fragment code that touches them after unbind() sees null.
    target.swipe_refresh = null;
    target.content_view = null;
    target.city_ad = null;
    target.book_city_icon_iv1 = null;
    target.book_city_icon_tv1 = null;
    target.book_city_icon_iv2 = null;
    target.book_city_icon_tv2 = null;
    target.book_city_icon_iv3 = null;
    target.book_city_icon_tv3 = null;
    target.book_city_icon_iv4 = null;
    target.book_city_icon_tv4 = null;
    target.last_read_tv = null;
    target.last_read_view = null;
    target.recommend_iv = null;
    target.day_recommend_vp = null;
    target.day_recommend_select_iv1 = null;
    target.day_recommend_select_iv2 = null;
    target.free_vp = null;
    target.free_select_iv1 = null;
    target.free_select_iv2 = null;
    target.time_down_tv = null;
    target.finish_recycler = null;
    target.cat_rec1 = null;
    target.cat_books_rec1 = null;
    target.cat_rec2 = null;
    target.cat_books_rec2 = null;
    target.recommend_book_iv = null;
    target.recommend_name_tv = null;
    target.recommend_remark_tv = null;
    target.recommend_book_view = null;
    target.free_layout = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // these views no longer keep it reachable.
    recommendBookView.setOnClickListener(null);
    recommendBookView = null;
    bookListView.setOnClickListener(null);
    bookListView = null;
    bookLibraryView.setOnClickListener(null);
    bookLibraryView = null;
    bookFineView.setOnClickListener(null);
    bookFineView = null;
    bookSearchView.setOnClickListener(null);
    bookSearchView = null;
    dayRecommendReplaceView.setOnClickListener(null);
    dayRecommendReplaceView = null;
    finishReplaceView.setOnClickListener(null);
    finishReplaceView = null;
  }
}
