/*
 * Binds ReadActivity's view fields to views found by resource id under a source view, and attaches
 * debounced click listeners to the clickable ones. Those listeners forward to the activity's
 * OnClick or OnBottomClick handlers, which must tell the views apart by id. The constructor has to
 * run after the activity's layout exists, since every lookup is required and ButterKnife's Utils
 * fails when a view is missing. unbind undoes the work: it nulls the activity's fields and
 * detaches the listeners through the View references this object keeps.
 */
package com.belromex.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;
import com.belromex.reader.widget.page.PageView;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public ReadActivity target;

  /**
   * Listener-carrying views are kept here as well as in the activity's fields, so unbind can still
   * reach them to detach listeners after those fields are nulled.
   */
  public View toolbarBackView;

  public View shareView;

  public View bookView;

  public View preChapterView;

  public View nextChapterView;

  public View categoryView;

  public View nightModeView;

  public View settingView;

  public View voteView;

  public View bookShelfView;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that both fills a field and gets a click listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only names the field in
    // the error raised when the lookup fails.
    target.read_drawer = Utils.findRequiredViewAsType(source, R.id.read_drawer, "field 'read_drawer'", DrawerLayout.class);
    target.read_toolbar = Utils.findRequiredView(source, R.id.read_toolbar, "field 'read_toolbar'");
    target.read_bottom = Utils.findRequiredView(source, R.id.read_bottom, "field 'read_bottom'");
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.pv_read = Utils.findRequiredViewAsType(source, R.id.pv_read, "field 'pv_read'", PageView.class);
    target.read_side = Utils.findRequiredViewAsType(source, R.id.read_side, "field 'read_side'", LinearLayout.class);
    target.directory_recycler = Utils.findRequiredViewAsType(source, R.id.directory_recycler, "field 'directory_recycler'", RecyclerView.class);
    // Clickable views are found as a plain View first, then cast into the field and cached, so the
    // field, the cached reference and the listener all refer to one instance.
    view = Utils.findRequiredView(source, R.id.toolbar_back_iv, "field 'toolbar_back_iv' and method 'OnClick'");
    target.toolbar_back_iv = Utils.castView(view, R.id.toolbar_back_iv, "field 'toolbar_back_iv'", ImageView.class);
    toolbarBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.toolbar_title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'OnClick'");
    target.share_iv = Utils.castView(view, R.id.share_iv, "field 'share_iv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_iv, "field 'book_iv' and method 'OnClick'");
    target.book_iv = Utils.castView(view, R.id.book_iv, "field 'book_iv'", ImageView.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The chapter, category, night-mode, setting and vote views all route to OnBottomClick, while
    // the toolbar icons route to OnClick; each handler receives the clicked view and branches on
    // its id.
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'read_tv_pre_chapter' and method 'OnBottomClick'");
    target.read_tv_pre_chapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'read_tv_pre_chapter'", TextView.class);
    preChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'read_tv_next_chapter' and method 'OnBottomClick'");
    target.read_tv_next_chapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'read_tv_next_chapter'", TextView.class);
    nextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_category, "field 'read_tv_category' and method 'OnBottomClick'");
    target.read_tv_category = Utils.castView(view, R.id.read_tv_category, "field 'read_tv_category'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_night_mode, "field 'read_tv_night_mode' and method 'OnBottomClick'");
    target.read_tv_night_mode = Utils.castView(view, R.id.read_tv_night_mode, "field 'read_tv_night_mode'", TextView.class);
    nightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_setting, "field 'read_tv_setting' and method 'OnBottomClick'");
    target.read_tv_setting = Utils.castView(view, R.id.read_tv_setting, "field 'read_tv_setting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_vote, "field 'read_tv_vote' and method 'OnBottomClick'");
    target.read_tv_vote = Utils.castView(view, R.id.read_tv_vote, "field 'read_tv_vote'", TextView.class);
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBottomClick(v);
      }
    });
    // These book detail views are bound as fields only and get no listener.
    target.book_icon_iv = Utils.findRequiredViewAsType(source, R.id.book_icon_iv, "field 'book_icon_iv'", ImageView.class);
    target.book_name_tv = Utils.findRequiredViewAsType(source, R.id.book_name_tv, "field 'book_name_tv'", TextView.class);
    target.book_id_tv = Utils.findRequiredViewAsType(source, R.id.book_id_tv, "field 'book_id_tv'", TextView.class);
    target.book_tip_tv = Utils.findRequiredViewAsType(source, R.id.book_tip_tv, "field 'book_tip_tv'", TextView.class);
    target.book_chapter_tv = Utils.findRequiredViewAsType(source, R.id.book_chapter_tv, "field 'book_chapter_tv'", TextView.class);
    // The book-shelf view sits among the book detail views but routes to OnClick, the same handler
    // as the toolbar icons.
    view = Utils.findRequiredView(source, R.id.book_shelf_tv, "field 'book_shelf_tv' and method 'OnClick'");
    target.book_shelf_tv = Utils.castView(view, R.id.book_shelf_tv, "field 'book_shelf_tv'", TextView.class);
    bookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the local copy is what the following lines use to null the
    // activity's fields.
    this.target = null;

    // Nulling these lets the activity stop holding references to its views once it is unbound.
    target.read_drawer = null;
    target.read_toolbar = null;
    target.read_bottom = null;
    target.parent_layout = null;
    target.pv_read = null;
    target.read_side = null;
    target.directory_recycler = null;
    target.toolbar_back_iv = null;
    target.toolbar_title_tv = null;
    target.share_iv = null;
    target.book_iv = null;
    target.read_tv_pre_chapter = null;
    target.read_tv_next_chapter = null;
    target.read_tv_category = null;
    target.read_tv_night_mode = null;
    target.read_tv_setting = null;
    target.read_tv_vote = null;
    target.book_icon_iv = null;
    target.book_name_tv = null;
    target.book_id_tv = null;
    target.book_tip_tv = null;
    target.book_chapter_tv = null;
    target.book_shelf_tv = null;

    // Each listener is an anonymous class that captures target, so detaching it stops the views
    // from referencing the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    preChapterView.setOnClickListener(null);
    preChapterView = null;
    nextChapterView.setOnClickListener(null);
    nextChapterView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    nightModeView.setOnClickListener(null);
    nightModeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    bookShelfView.setOnClickListener(null);
    bookShelfView = null;
  }
}
