/*
 * Each view is found in the source and cast to its field's type; the eight interactive ones are
 * also kept in this binder's fields so that unbind can detach their listeners. Seven views send
 * clicks through a debouncing listener to the one OnClick method, which has to tell them apart by
 * the view it receives. The one-argument constructor uses the activity's window decor view, so it
 * needs the content view to be set already. unbind nulls the activity's fields, detaches every
 * listener and works once.
 */
package com.belromex.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.common.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * Binds the view fields of BookDetailActivity, routes its seven click targets to OnClick and the
 * order check box to onOrderCheckedChanged.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
    public BookDetailActivity target;

    /**
     * Raw references to the interactive views, held only so unbind can clear their listeners.
     */
    public View bookAuthorTv;
    public View ticketView;
    public View isAddTv;
    public View tryReadBt;
    public View shareTv;
    public View sharePosterTv;
    public View previewGoTv;
    public View orderCb;

    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity target) {
        // The decor view contains the whole window's content, so every id in the activity layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
        this.target = target;

        // Reused for each interactive view, which is then also copied to its own binder field.
        View view;
        target.book_iv = Utils.findRequiredViewAsType(source, R.id.book_iv, "field 'book_iv'", ImageView.class);
        target.book_name_tv = Utils.findRequiredViewAsType(source, R.id.book_name_tv, "field 'book_name_tv'", TextView.class);
        target.book_id_tv = Utils.findRequiredViewAsType(source, R.id.book_id_tv, "field 'book_id_tv'", TextView.class);
        // findRequiredView keeps the untyped view for the listener and castView produces the typed
        // field; the description names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.book_author_tv, "field 'book_author_tv' and method 'OnClick'");
        target.book_author_tv = Utils.castView(view, R.id.book_author_tv, "field 'book_author_tv'", TextView.class);
        bookAuthorTv = view;
        // This listener drops clicks that arrive before its own re-enable post runs, so a quick
        // double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so OnClick sees which of the seven targets fired.
                target.OnClick(p0);
            }
        });
        target.book_category_tv = Utils.findRequiredViewAsType(source, R.id.book_category_tv, "field 'book_category_tv'", TextView.class);
        target.length_tv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'length_tv'", TextView.class);
        target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
        target.ticket_tv = Utils.findRequiredViewAsType(source, R.id.ticket_tv, "field 'ticket_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.try_read_bt, "field 'try_read_bt' and method 'OnClick'");
        target.try_read_bt = Utils.castView(view, R.id.try_read_bt, "field 'try_read_bt'", Button.class);
        tryReadBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.preview_go_tv, "field 'preview_go_tv' and method 'OnClick'");
        target.preview_go_tv = Utils.castView(view, R.id.preview_go_tv, "field 'preview_go_tv'", TextView.class);
        previewGoTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.is_add_tv, "field 'is_add_tv' and method 'OnClick'");
        target.is_add_tv = Utils.castView(view, R.id.is_add_tv, "field 'is_add_tv'", TextView.class);
        isAddTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
        target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageButton.class);
        target.interest_recycler = Utils.findRequiredViewAsType(source, R.id.interest_recycler, "field 'interest_recycler'", RecyclerView.class);
        target.chapter_recycler = Utils.findRequiredViewAsType(source, R.id.chapter_recycler, "field 'chapter_recycler'", RecyclerView.class);
        target.chapter_tv = Utils.findRequiredViewAsType(source, R.id.chapter_tv, "field 'chapter_tv'", TextView.class);
        // The order box reports checked changes rather than clicks, and only the new state is
        // passed on.
        view = Utils.findRequiredView(source, R.id.order_cb, "field 'order_cb' and method 'onOrderCheckedChanged'");
        target.order_cb = Utils.castView(view, R.id.order_cb, "field 'order_cb'", CheckBox.class);
        orderCb = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state; programmatic setChecked changes also come through
                // here.
                target.onOrderCheckedChanged(p1);
            }
        });
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        // drawer and point_view are bound as plain View with no cast.
        target.drawer = Utils.findRequiredView(source, R.id.drawer, "field 'drawer'");
        target.preview_title_tv = Utils.findRequiredViewAsType(source, R.id.preview_title_tv, "field 'preview_title_tv'", TextView.class);
        target.preview_content_tv = Utils.findRequiredViewAsType(source, R.id.preview_content_tv, "field 'preview_content_tv'", TextView.class);
        target.point_view = Utils.findRequiredView(source, R.id.point_view, "field 'point_view'");
        target.point_vp = Utils.findRequiredViewAsType(source, R.id.point_vp, "field 'point_vp'", ViewPager.class);
        // ticket_view, share_tv and share_poster_tv have no fields on the activity; only this
        // binder holds them.
        view = Utils.findRequiredView(source, R.id.ticket_view, "method 'OnClick'");
        ticketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_tv, "method 'OnClick'");
        shareTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_poster_tv, "method 'OnClick'");
        sharePosterTv = view;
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
        BookDetailActivity target = this.target;
        // A cleared binder throws on a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every bound field so the activity no longer refers to its views through them.
        target.book_iv = null;
        target.book_name_tv = null;
        target.book_id_tv = null;
        target.book_author_tv = null;
        target.book_category_tv = null;
        target.length_tv = null;
        target.hot_tv = null;
        target.ticket_tv = null;
        target.try_read_bt = null;
        target.preview_go_tv = null;
        target.is_add_tv = null;
        target.expand_text_view = null;
        target.expand_collapse = null;
        target.interest_recycler = null;
        target.chapter_recycler = null;
        target.chapter_tv = null;
        target.order_cb = null;
        target.drawer_layout = null;
        target.drawer = null;
        target.preview_title_tv = null;
        target.preview_content_tv = null;
        target.point_view = null;
        target.point_vp = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity reachable.
        bookAuthorTv.setOnClickListener(null);
        bookAuthorTv = null;
        tryReadBt.setOnClickListener(null);
        tryReadBt = null;
        previewGoTv.setOnClickListener(null);
        previewGoTv = null;
        isAddTv.setOnClickListener(null);
        isAddTv = null;
        ((CompoundButton) orderCb).setOnCheckedChangeListener(null);
        // The order box was given a checked-change listener, so that listener is the one removed
        // before dropping the reference.
        orderCb = null;
        ticketView.setOnClickListener(null);
        ticketView = null;
        shareTv.setOnClickListener(null);
        shareTv = null;
        sharePosterTv.setOnClickListener(null);
        sharePosterTv = null;
    }
}
