/*
 * Butter Knife binding for BookShelfFragment. The constructor looks up the three views in the
 * inflated layout and assigns them to the fragment's public fields, and unbind clears them again.
 */
package com.belromex.bookshelf.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.base.widget.indicator.IndicatorLayout;
import com.belromex.bookshelf.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
    public BookShelfFragment target;

    @UiThread
    public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout and names the field in
        // the message. The typed variants also check the view's class.
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.book_shelf_tab = Utils.findRequiredViewAsType(source, R.id.book_shelf_tab, "field 'book_shelf_tab'", IndicatorLayout.class);
        target.book_shelf_vp = Utils.findRequiredViewAsType(source, R.id.book_shelf_vp, "field 'book_shelf_vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets unbind run only once, and nulling the fields lets the
        // fragment's old views be released.
        this.target = null;

        target.parent_layout = null;
        target.book_shelf_tab = null;
        target.book_shelf_vp = null;
    }
}
