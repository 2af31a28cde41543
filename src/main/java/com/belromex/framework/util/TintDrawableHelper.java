/*
 * Returns tinted copies of a drawable so the tint does not show up on other drawables sharing its
 * state. Each tint method goes through copyAndMutate, then applies either one color or a
 * ColorStateList.
 */
package com.belromex.framework.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintDrawableHelper {

    @NonNull
    public static Drawable copyAndMutate(@NonNull Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // A fresh instance comes from the constant state when there is one. Without it, the given
        // drawable itself is wrapped, and the tint then lands on the caller's instance.
        Drawable newDrawable = constantState == null ? drawable : constantState.newDrawable();
        // mutate gives the wrapper its own state, so setting a tint does not alter state shared
        // with drawables loaded from the same resource.
        return DrawableCompat.wrap(newDrawable).mutate();
    }

    /**
     * This tints through DrawableCompat.setTint, while the value variant goes through a single-color
     * ColorStateList.
     */
    public static Drawable tintWithColor(@NonNull Drawable drawable, int color) {
        Drawable modifiableDrawable = copyAndMutate(drawable);
        DrawableCompat.setTint(modifiableDrawable, color);
        return modifiableDrawable;
    }

    public static Drawable tintWithColorValue(@NonNull Drawable drawable, int color) {
        return tintWithColorStateList(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tintWithColorStateList(@NonNull Drawable drawable, ColorStateList colorStateList) {
        Drawable modifiableDrawable = copyAndMutate(drawable);
        DrawableCompat.setTintList(modifiableDrawable, colorStateList);
        return modifiableDrawable;
    }

}
