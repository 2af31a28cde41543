/*
 * Each call builds a new AnimationSet, so the in and out animations can run on different views at
 * once without sharing state.
 */
package com.belromex.base.widget.dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The dialogs' show and dismiss animations: a short grow and fade in, the reverse out.
 */
public class AnimationLoader {

    private static final long DURATION_MS = 200;

    public static AnimationSet getInAnimation(Context context) {
        return scaleAndFade(0.8f, 1f, 0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return scaleAndFade(1f, 0.8f, 1f, 0f);
    }

    private static AnimationSet scaleAndFade(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // The true argument makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // A pivot of 0.5 relative to the view scales about its centre, so the dialog grows from
        // 80% to full size in place rather than from its top-left corner.
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        // Set on the set, the duration covers both children, so the scale and the fade end
        // together.
        set.setDuration(DURATION_MS);
        return set;
    }
}
