/*
 * Assigns CustomerActivity's four display views from the window's decor view and nulls them on
 * unbind. None of them gets a listener, so unbind only has to clear fields.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.account.R;

/**
 * Binds CustomerActivity's service icon, name, WeChat name and QR image. unbind() throws if called
 * twice.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
    public CustomerActivity target;

    @UiThread
    public CustomerActivity_ViewBinding(CustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are looked up in the order icon, name, WeChat name, image. The first one that is
     * missing or of the wrong type throws, and the later fields stay unset.
     */
    @UiThread
    public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
        this.target = target;

        target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.wx_name_tv = Utils.findRequiredViewAsType(source, R.id.wx_name_tv, "field 'wx_name_tv'", TextView.class);
        target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated call fails the check above instead of
        // clearing the fields again.
        this.target = null;

        target.icon_iv = null;
        target.name_tv = null;
        target.wx_name_tv = null;
        target.image_iv = null;
    }
}
