/*
 * Connects AppPosterActivity to its layout by looking up each view by id and storing ten of them
 * in the activity's public fields. It attaches click listeners on six more views, and all of them
 * forward to target.onClick. It keeps its own references to the six clickable views so unbind can
 * remove their listeners and drop them. unbind also clears the activity's fields so they no longer
 * hold views, and it may run only once per binding.
 */
package com.belromex.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;

public class AppPosterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null target is how unbind detects a
   * second call.
   */
  public AppPosterActivity target;

  /**
   * Kept only so unbind can remove the click listener from the share_pic_save_lin view; the five
   * fields below do the same for the other clickable views.
   */
  public View shareSaveLin;

  public View shareMomentsLin;

  public View shareWechatLin;

  public View shareLinkMomentsLin;

  public View shareLinkWechatLin;

  public View cancelBt;

  @UiThread
  public AppPosterActivity_ViewBinding(AppPosterActivity target) {
    // With only an activity, lookups search its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPosterActivity_ViewBinding(final AppPosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with an exception naming the field when the
    // id is absent from source, and the AsType form also fails on a view of another class. A
    // layout change therefore surfaces here rather than as a later null.
    target.share_container_layout = Utils.findRequiredView(source, R.id.share_container_layout, "field 'share_container_layout'");
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.book_iv1 = Utils.findRequiredViewAsType(source, R.id.book_iv1, "field 'book_iv1'", ImageView.class);
    target.book_name_tv1 = Utils.findRequiredViewAsType(source, R.id.book_name_tv1, "field 'book_name_tv1'", TextView.class);
    target.book_iv2 = Utils.findRequiredViewAsType(source, R.id.book_iv2, "field 'book_iv2'", ImageView.class);
    target.book_name_tv2 = Utils.findRequiredViewAsType(source, R.id.book_name_tv2, "field 'book_name_tv2'", TextView.class);
    target.book_iv3 = Utils.findRequiredViewAsType(source, R.id.book_iv3, "field 'book_iv3'", ImageView.class);
    target.book_name_tv3 = Utils.findRequiredViewAsType(source, R.id.book_name_tv3, "field 'book_name_tv3'", TextView.class);
    target.qrcode_iv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcode_iv'", ImageView.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_pic_save_lin, "method 'onClick'");
    shareSaveLin = view;
    // DebouncingOnClickListener collapses taps that arrive before the main thread has handled the
    // previous one, so a double tap reaches onClick once. The view passed on lets onClick tell the
    // six buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pic_wechat_moments_lin, "method 'onClick'");
    shareMomentsLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pic_wechat_lin, "method 'onClick'");
    shareWechatLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_wechat_moments_lin, "method 'onClick'");
    shareLinkMomentsLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_wechat_lin, "method 'onClick'");
    shareLinkWechatLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'onClick'");
    cancelBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPosterActivity target = this.target;
    // Clearing target before the rest means a second unbind throws IllegalStateException instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_container_layout = null;
    target.remark_tv = null;
    target.book_iv1 = null;
    target.book_name_tv1 = null;
    target.book_iv2 = null;
    target.book_name_tv2 = null;
    target.book_iv3 = null;
    target.book_name_tv3 = null;
    target.qrcode_iv = null;
    target.bg_iv = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    shareSaveLin.setOnClickListener(null);
    shareSaveLin = null;
    shareMomentsLin.setOnClickListener(null);
    shareMomentsLin = null;
    shareWechatLin.setOnClickListener(null);
    shareWechatLin = null;
    shareLinkMomentsLin.setOnClickListener(null);
    shareLinkMomentsLin = null;
    shareLinkWechatLin.setOnClickListener(null);
    shareLinkWechatLin = null;
    cancelBt.setOnClickListener(null);
    cancelBt = null;
  }
}
