package com.belromex.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A progress bar that shows its percentage (the daimajia NumberProgressBar library).
 */
public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {

    public NumberProgressBar(Context context) {
        super(context);
    }

    /**
     * Inflation from XML calls this one. attrs carries the library's styled attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
