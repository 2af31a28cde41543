/*
 * Adds a fixed spacing below every RecyclerView item. It can also add the same spacing on the left
 * and right of each item, and above the item at position 0.
 */
package com.belromex.framework.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距帮助类
 * SpaceItemDecoration
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeSides = false;
    public boolean includeTop = true;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(int spacing, boolean includeSides, boolean includeTop) {
        this.spacing = spacing;
        this.includeSides = includeSides;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (includeSides) {
            outRect.left = spacing;
            outRect.right = spacing;
        }
        outRect.bottom = spacing;
        //第一行
        if (parent.getChildPosition(view) == 0 && includeTop)
            outRect.top = spacing;

    }
}
