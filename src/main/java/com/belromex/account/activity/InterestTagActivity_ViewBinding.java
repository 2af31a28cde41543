/*
 * Binds InterestTagActivity's views. The constructor finds the tag group and routes taps on skip
 * and start-read to the activity's OnClick, and unbind reverses this. The two click views are kept
 * in fields so that unbind can detach their listeners. The one-argument constructor uses the
 * window's decor view as the lookup root.
 */
package com.belromex.account.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.light.android.taggroup.TagGroup;
import com.belromex.account.R;

public class InterestTagActivity_ViewBinding implements Unbinder {
  public InterestTagActivity target;

  public View skipView;

  public View startReadView;

  @UiThread
  public InterestTagActivity_ViewBinding(InterestTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestTagActivity_ViewBinding(final InterestTagActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has the wrong
    // type.
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.skip_tv, "method 'OnClick'");
    skipView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_read_bt, "method 'OnClick'");
    startReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestTagActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_group = null;

    // Listeners are detached so the views no longer call back into the activity.
    skipView.setOnClickListener(null);
    skipView = null;
    startReadView.setOnClickListener(null);
    startReadView = null;
  }
}
