/*
 * Turns AppBarLayout offset changes into three states and calls onStateChanged only when the state
 * differs from the last one seen. An offset of 0 is expanded and an offset whose size reaches the
 * total scroll range is collapsed; anything between is intermediate.
 */
package com.belromex.framework.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @name AppBarLayout状态改变监听类
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE;
    }
    /**
     * Starts as INTERMEDIATE, so a first offset in the middle range reports nothing.
     */
    public State state = State.INTERMEDIATE;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.INTERMEDIATE) {
                onStateChanged(appBarLayout, State.INTERMEDIATE);
            }
            state = State.INTERMEDIATE;
        }
    }

    /**
     * @name AppBarLayout状态改变的方法
     * @return void
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
