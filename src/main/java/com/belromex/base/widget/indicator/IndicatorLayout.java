/*
 * Tab strip view that reads its text size, colours and line size from XML attributes once, when it
 * is built, and builds its tabs when setIndicatorData is given a list of titles. The adapter set
 * there makes one rounded line indicator and one scaling title per entry from the values in the
 * public fields. Views made before a field changes keep the old value. Tapping a title moves this
 * indicator's own selection to that position, then reports the index to the optional
 * OnIndicatorListener.
 */
package com.belromex.base.widget.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.belromex.base.R;
import com.belromex.base.constant.Constant;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 分页指示器
 */
@SuppressLint("InflateParams")
public class IndicatorLayout extends MagicIndicator {
    // 字体相关
    public float fontSize;
    /**
     * Colours for unselected and selected titles, stored as resolved ARGB ints.
     */
    public int fontColorUnselect, fontColorSelect;
    // 指示器相关
    public float indicatorLineWidth, indicatorLineHeight;
    /**
     * Line width and height are in dp and become pixels through dip2px each time an indicator is
     * built. indicatorMode 0 gives every title an equal share of the screen width; any other value
     * gives padded titles sized to their text.
     */
    public int indicatorMode, indicatorLineColor;

    /**
     * Created once in initAttributes and reused; setIndicatorData only replaces its adapter.
     */
    public CommonNavigator navigator;

    public OnIndicatorListener listener;

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        navigator = new CommonNavigator(getContext());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
        // 初始化字体大小
        fontSize = typedArray.getFloat(R.styleable.IndicatorLayout_fontSize, 20);

        // 初始化指示器大小
        indicatorLineWidth = typedArray.getFloat(R.styleable.IndicatorLayout_indicatorLineWidth, 14);
        indicatorLineHeight = typedArray.getFloat(R.styleable.IndicatorLayout_indicatorLineHeight, 3);
        // 初始化布局模式
        indicatorMode = typedArray.getInt(R.styleable.IndicatorLayout_indicatorMode, 1);
        // 初始化字体颜色
        fontColorSelect = typedArray.getColor(R.styleable.IndicatorLayout_fontColorSelect, ContextCompat.getColor(getContext(), R.color.black));
        fontColorUnselect = typedArray.getColor(R.styleable.IndicatorLayout_fontColorUnSelect, ContextCompat.getColor(getContext(), R.color.font_color1));
        indicatorLineColor = typedArray.getColor(R.styleable.IndicatorLayout_indicatorLineColor, ContextCompat.getColor(getContext(), R.color.red));

        // recycle hands the TypedArray back to the framework, so no value may be read from it
        // after this.
        typedArray.recycle();
    }

    /**
     * The adapter holds this list by reference and reads its size and titles only when the
     * navigator asks for them.
     */
    public void setIndicatorData(List<String> list) {
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            /**
             * 返回整块指示器
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed width set below rather than the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, indicatorLineHeight));
                indicator.setLineWidth(UIUtil.dip2px(context, indicatorLineWidth));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(indicatorLineColor);
                return indicator;
            }

            /**
             * 返回单个分页标题
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(list.get(position));
                // 设置标签充满父布局
                if (IndicatorLayout.this.indicatorMode == 0) {
                    // Mode 0 example: a screen 1080 px wide with 4 titles gives each title 270 px;
                    // integer division drops any remainder. Only a 3 dp bottom padding is added
                    // here.
                    scaleTransitionPagerTitleView.setWidth(Constant.screenWidth / list.size());
                    scaleTransitionPagerTitleView.setPadding(0, 0, 0, UIUtil.dip2px(context, 3));
                } else {
                    scaleTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 12), 0, UIUtil.dip2px(context, 12), UIUtil.dip2px(context, 3));
                }

                // Called with one argument, setTextSize treats fontSize as sp.
                scaleTransitionPagerTitleView.setTextSize(IndicatorLayout.this.fontSize);
                scaleTransitionPagerTitleView.setNormalColor(fontColorUnselect);
                scaleTransitionPagerTitleView.setSelectedColor(fontColorSelect);
                scaleTransitionPagerTitleView.setOnClickListener(v -> {
                    // Moves this indicator's selection to the tapped title without any pager; an
                    // offset of 0 leaves the line resting exactly on it. The listener hears about
                    // the tap afterwards.
                    IndicatorLayout.this.onPageSelected(position);
                    IndicatorLayout.this.onPageScrolled(position, 0, 0);

                    if (listener != null) {
                        listener.onIndicatorClick(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        setNavigator(navigator);
    }

    public void setOnIndicatorListener(OnIndicatorListener listener) {
        this.listener = listener;
    }

    /**
     * index is the position in the list last passed to setIndicatorData.
     */
    public interface OnIndicatorListener {
        void onIndicatorClick(int index);
    }
}
