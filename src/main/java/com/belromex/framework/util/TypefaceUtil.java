/*
 * Applies a font file from the app's assets to every TextView under an activity's layout. It walks
 * the view tree from the first child of android.R.id.content, recursing into each ViewGroup.
 */
package com.belromex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TypefaceUtil {
    public static Typeface loadFromAssets(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }


    @SuppressWarnings("ConstantConditions")
    public static View getContentView(Activity activity) {
        // The first child of the content frame is the root of the layout set with setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }


    public static void applyFont(@NonNull final Activity activity, final String fontName) {
        applyFontRecursive(getContentView(activity), fontName);
    }


    public static void applyFontRecursive(@NonNull final View view, final String fontPath) {
        // Null views and empty paths stop the walk at whatever level they are met.
        if (view == null || TextUtils.isEmpty(fontPath))
            return;

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Keeps the view's current bold or italic style; a view with no typeface gets NORMAL.
            final int style = (textView.getTypeface() != null) ? textView.getTypeface().getStyle() : Typeface.NORMAL;
            // A new Typeface is created for every TextView visited, so ten text views load the
            // asset ten times.
            textView.setTypeface(loadFromAssets(view.getContext(), fontPath), style);
        } else {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++)
                    applyFontRecursive(viewGroup.getChildAt(i), fontPath);
            }
        }
    }
}
