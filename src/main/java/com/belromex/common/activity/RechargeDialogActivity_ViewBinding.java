/*
 * Binds RechargeDialogActivity's four view fields by resource id under a source view, and wires
 * the submit button, recharge gear and trans layout to its single OnClick handler through
 * debounced listeners. unbind nulls those fields and detaches the three listeners, and a second
 * call throws.
 */
package com.belromex.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;

public class RechargeDialogActivity_ViewBinding implements Unbinder {
  public RechargeDialogActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is cleared.
   */
  public View submitView;

  public View rechargeGearView;

  public View transLayoutView;

  @UiThread
  public RechargeDialogActivity_ViewBinding(RechargeDialogActivity target) {
    // The decor view root makes the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDialogActivity_ViewBinding(final RechargeDialogActivity target, View source) {
    this.target = target;

    View view;
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submit_bt' and method 'OnClick'");
    target.submit_bt = Utils.castView(view, R.id.submit_bt, "field 'submit_bt'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recharge_tip_tv = Utils.findRequiredViewAsType(source, R.id.recharge_tip_tv, "field 'recharge_tip_tv'", TextView.class);
    // The gear and trans layout are bound only for clicks; the activity has no field for them, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.recharge_gear, "method 'OnClick'");
    rechargeGearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_layout, "method 'OnClick'");
    transLayoutView = view;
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
    RechargeDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.recycler_view = null;
    target.submit_bt = null;
    target.recharge_tip_tv = null;

    // Detaching each listener removes the views' references to the captured target.
    submitView.setOnClickListener(null);
    submitView = null;
    rechargeGearView.setOnClickListener(null);
    rechargeGearView = null;
    transLayoutView.setOnClickListener(null);
    transLayoutView = null;
  }
}
