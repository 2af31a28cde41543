/*
 * Stacks a screen's content under four state views built in code, all in one FrameLayout. Each
 * show call makes exactly one child visible and hides every other child. The content view can be
 * replaced at any time, and it always sits at index 0 beneath the state views.
 */
package com.belromex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A screen's content with its four other states over it: loading, empty, error and no network.
 * A tap on the error or no-network state calls the retry listener.
 */
public class MultipleStatusView extends FrameLayout {

    private View contentView;
    private final View loadingView;
    private final TextView emptyView;
    private final TextView errorView;
    private final TextView noNetworkView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        loadingView = loading;
        emptyView = stateText(context, "暂无数据");
        errorView = stateText(context, "加载失败，点击重试");
        noNetworkView = stateText(context, "网络不可用，点击重试");
        // All four states start hidden, so nothing but the content can show until a show method is
        // called.
        for (View v : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static TextView stateText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void addContentLayout(int layoutId, ViewGroup.LayoutParams params) {
        addContentView(inflate(getContext(), layoutId, null), params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // A second call replaces the earlier content rather than stacking two content views.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Index 0 places the content first in drawing order, beneath the state views.
        addView(view, 0, params);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // The retry listener goes only on the error and no-network views; loading and empty do not
        // react to taps.
        errorView.setOnClickListener(listener);
        noNetworkView.setOnClickListener(listener);
    }

    public void showContent() {
        // Before any content has been added, contentView is null, no child matches, and this hides
        // every child.
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showNoNetwork() {
        show(noNetworkView);
    }

    private void show(View shown) {
        // This walks every child, including any added by other code, so exactly the given view
        // stays visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
