/*
 * Binds BookLibraryActivity to its layout. Four container views and three radio buttons are found
 * by id and stored in the activity's fields, and five radio buttons get checked-change listeners
 * that forward to onFinishedRadioCheck or onSexRadioCheck. male_rb and unfinished_rb are looked up
 * only for their listeners and are not stored in the activity. unbind undoes both steps, nulling
 * the fields and removing the listeners, and can run only once.
 */
package com.belromex.bookcity.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.bookcity.R;

public class BookLibraryActivity_ViewBinding implements Unbinder {
  public BookLibraryActivity target;

  /**
   * Each radio view is kept so unbind can remove its listener, including the two the activity does
   * not hold.
   */
  public View allRbView;

  public View finishedRbView;

  public View femaleRbView;

  public View maleRbView;

  public View unfinishedRbView;

  @UiThread
  public BookLibraryActivity_ViewBinding(BookLibraryActivity target) {
    // Given only the activity, lookups start from its decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookLibraryActivity_ViewBinding(final BookLibraryActivity target, View source) {
    this.target = target;

    // Reused for each radio lookup in turn.
    View view;
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.tag_recycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'tag_recycler'", RecyclerView.class);
    target.second_tag_recycler = Utils.findRequiredViewAsType(source, R.id.second_tag_recycler, "field 'second_tag_recycler'", RecyclerView.class);
    target.book_recycler = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'book_recycler'", RecyclerView.class);
    // findRequiredView throws if the id is missing, with a message naming the field and method
    // that need it; castView then checks that the view is a RadioButton.
    view = Utils.findRequiredView(source, R.id.all_rb, "field 'all_rb' and method 'onFinishedRadioCheck'");
    target.all_rb = Utils.castView(view, R.id.all_rb, "field 'all_rb'", RadioButton.class);
    allRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p0 is the button that changed and p1 its new checked state, both passed on unchanged;
        // the activity decides what to do.
        target.onFinishedRadioCheck(p0, p1);
      }
    });
    // Same pattern for finished_rb, which is also routed to onFinishedRadioCheck.
    view = Utils.findRequiredView(source, R.id.finished_rb, "field 'finished_rb' and method 'onFinishedRadioCheck'");
    target.finished_rb = Utils.castView(view, R.id.finished_rb, "field 'finished_rb'", RadioButton.class);
    finishedRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFinishedRadioCheck(p0, p1);
      }
    });
    // female_rb belongs to the sex choice, so its changes go to onSexRadioCheck.
    view = Utils.findRequiredView(source, R.id.female_rb, "field 'female_rb' and method 'onSexRadioCheck'");
    target.female_rb = Utils.castView(view, R.id.female_rb, "field 'female_rb'", RadioButton.class);
    femaleRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSexRadioCheck(p0, p1);
      }
    });
    // male_rb has no field in the activity, so it gets a listener but no cast.
    view = Utils.findRequiredView(source, R.id.male_rb, "method 'onSexRadioCheck'");
    maleRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSexRadioCheck(p0, p1);
      }
    });
    // unfinished_rb is likewise only looked up for its listener, which feeds onFinishedRadioCheck.
    view = Utils.findRequiredView(source, R.id.unfinished_rb, "method 'onFinishedRadioCheck'");
    unfinishedRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFinishedRadioCheck(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLibraryActivity target = this.target;
    // target also works as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first so the activity no longer holds any of the bound views.
    target.swipe_refresh = null;
    target.tag_recycler = null;
    target.second_tag_recycler = null;
    target.book_recycler = null;
    target.all_rb = null;
    target.finished_rb = null;
    target.female_rb = null;

    ((CompoundButton) allRbView).setOnCheckedChangeListener(null);
    // The button's listener has just been removed, so later changes no longer call into the
    // activity, and the reference kept for that purpose is dropped.
    allRbView = null;
    ((CompoundButton) finishedRbView).setOnCheckedChangeListener(null);
    finishedRbView = null;
    ((CompoundButton) femaleRbView).setOnCheckedChangeListener(null);
    femaleRbView = null;
    ((CompoundButton) maleRbView).setOnCheckedChangeListener(null);
    maleRbView = null;
    ((CompoundButton) unfinishedRbView).setOnCheckedChangeListener(null);
    unfinishedRbView = null;
  }
}
