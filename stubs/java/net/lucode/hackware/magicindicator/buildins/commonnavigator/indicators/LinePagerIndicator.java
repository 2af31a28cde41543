/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab-strip library that no
 * registry serves here: only the members the app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line at the bottom under the selected title: as wide as the title (MODE_MATCH_EDGE) or of a
 * fixed width centred under it (MODE_EXACTLY); it slides along while scrolling.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private View[] titles = new View[0];

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Only the first colour is used, whereas the library's LinePagerIndicator blends between the
     * given colours as the pages scroll.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onTitlesLaidOut(View[] titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles.length == 0 || position < 0 || position >= titles.length) {
            return;
        }
        View from = titles[position];
        View to = titles[Math.min(position + 1, titles.length - 1)];
        float left = edge(from, true) + (edge(to, true) - edge(from, true)) * positionOffset;
        float right = edge(from, false) + (edge(to, false) - edge(from, false)) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float edge(View title, boolean left) {
        // There is no MODE_WRAP_CONTENT (1) here, so any mode other than MODE_EXACTLY takes the
        // title's own edges, as MODE_MATCH_EDGE does.
        if (mode == MODE_EXACTLY) {
            float centre = (title.getLeft() + title.getRight()) / 2f;
            return left ? centre - lineWidth / 2 : centre + lineWidth / 2;
        }
        return left ? title.getLeft() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
