/*
 * Title view that keeps its parent's colour blending and also scales between minScale and full
 * size while its tab is entered or left. It draws its text in the typeface loaded from the asset
 * at fontPath. Selecting and deselecting add nothing to the parent's behaviour.
 */
package com.belromex.base.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;

import com.belromex.base.constant.Constant;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 支持颜色渐变和缩放效果的ColorTransitionPagerTitleView
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a fully unselected title; 0.75 shrinks it to three quarters.
     */
    public float minScale = 0.75f;
    public String fontPath = Constant.fontSongtiPath;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // fontPath is read only here, so changing the field later does not change the typeface.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from minScale at enterPercent 0 up to 1 at 1; with 0.75 and enterPercent 0.5 the
        // scale is 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The reverse of onEnter: leavePercent 0 keeps full size and 1 reaches minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // Takes effect on the next enter or leave callback; the current scale stays as it is.
        this.minScale = minScale;
    }
}
