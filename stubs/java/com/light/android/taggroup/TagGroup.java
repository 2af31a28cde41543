/*
 * Stand-in for com.light.android.taggroup.TagGroup, a tag-cloud widget that no registry serves.
 * Written from the app's calls only (SearchActivity: setTags, setOnTagClickListener;
 * InterestTagActivity: setMode(Mode.CHECKABLE), setTags, getCheckedTags): the tags are laid out
 * left to right in rows that wrap; a tap tells the listener, and in CHECKABLE mode it also checks
 * or unchecks the tag.
 */
package com.light.android.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    /** DISPLAY: a tap only tells the listener; CHECKABLE: a tap also toggles the tag. */
    public enum Mode { DISPLAY, CHECKABLE }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private static final int TEXT_COLOR = 0xFF424242;
    private static final int BORDER_COLOR = 0xFF9E9E9E;
    private static final int CHECKED_COLOR = 0xFFC62828;

    private final int spacing;
    private Mode mode = Mode.DISPLAY;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(8);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Replaces the tags; null clears them. */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) return;
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    /** The checked tags, in their order. */
    public List<String> getCheckedTags() {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tagView = (TextView) getChildAt(i);
            if (tagView.isSelected()) checked.add(tagView.getText().toString());
        }
        return checked;
    }

    private TextView createTagView(String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(dp(12), dp(5), dp(12), dp(5));
        paint(tagView, false);
        tagView.setOnClickListener(v -> {
            if (mode == Mode.CHECKABLE) paint(tagView, !tagView.isSelected());
            if (onTagClickListener != null) onTagClickListener.onTagClick(tag);
        });
        return tagView;
    }

    private void paint(TextView tagView, boolean checked) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setStroke(dp(1), checked ? CHECKED_COLOR : BORDER_COLOR);
        background.setColor(checked ? CHECKED_COLOR : Color.WHITE);
        tagView.setBackground(background);
        tagView.setTextColor(checked ? Color.WHITE : TEXT_COLOR);
        tagView.setSelected(checked);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        int width = unbounded ? usedWidth + getPaddingRight() : widthSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
