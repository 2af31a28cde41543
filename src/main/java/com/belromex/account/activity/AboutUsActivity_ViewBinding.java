/*
 * Connects AboutUsActivity's version_tv field to its view and clears it again. The one-argument
 * constructor searches the activity's window decor view, and unbind nulls both this binder's
 * target and the activity's field.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.account.R;

/**
 * Binds AboutUsActivity's version line. unbind() throws if called twice.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // The decor view is the root of the whole window, so the search covers the full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no version_tv or the view is not a TextView,
        // instead of failing later at setText.
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version_tv = null;
    }
}
