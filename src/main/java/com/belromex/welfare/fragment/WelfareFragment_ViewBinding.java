/*
 * Connects WelfareFragment's fields to views in source and forwards sign_bt clicks to the
 * fragment's OnClick method; unbind reverses this. findRequiredView throws when an id is absent,
 * so every bound id must exist in the layout.
 */
package com.belromex.welfare.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.welfare.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  public WelfareFragment target;

  /**
   * Kept so that unbind can remove the click listener from the sign-in button.
   */
  public View signBtView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.sign_recycler = Utils.findRequiredViewAsType(source, R.id.sign_recycler, "field 'sign_recycler'", RecyclerView.class);
    target.sign_day7_view = Utils.findRequiredView(source, R.id.sign_day7_view, "field 'sign_day7_view'");
    target.sign_day7_tv = Utils.findRequiredViewAsType(source, R.id.sign_day7_tv, "field 'sign_day7_tv'", TextView.class);
    target.sign_day7_desc_tv = Utils.findRequiredViewAsType(source, R.id.sign_day7_desc_tv, "field 'sign_day7_desc_tv'", TextView.class);
    target.sign_day7_amount_tv = Utils.findRequiredViewAsType(source, R.id.sign_day7_amount_tv, "field 'sign_day7_amount_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_bt, "field 'sign_bt' and method 'OnClick'");
    target.sign_bt = Utils.castView(view, R.id.sign_bt, "field 'sign_bt'", Button.class);
    signBtView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid taps do not send several sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    target.reward_recycler = Utils.findRequiredViewAsType(source, R.id.reward_recycler, "field 'reward_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind finds target null and throws. Clearing target first makes this hold. All
    // bound fields are then nulled, so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.sign_recycler = null;
    target.sign_day7_view = null;
    target.sign_day7_tv = null;
    target.sign_day7_desc_tv = null;
    target.sign_day7_amount_tv = null;
    target.sign_bt = null;
    target.reward_recycler = null;

    signBtView.setOnClickListener(null);
    signBtView = null;
  }
}
