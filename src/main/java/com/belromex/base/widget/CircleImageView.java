/*
 * Passes each constructor form straight to the library's view and adds no behaviour of its own, so
 * layouts can name it under this package.
 */
package com.belromex.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round picture (the hdodenhof CircleImageView library).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
