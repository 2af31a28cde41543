package com.belromex.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.belromex.base.R;
import com.belromex.base.base.BaseApplication;

/**
 * Text with parts marked out.
 */
public class TextUtil {

    /** The text with every occurrence of key in the app's red; null text gives an empty one. */
    public static CharSequence highlight(String text, String key) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // An empty key would match at every index and never advance the loop below.
        if (text == null || key == null || key.isEmpty()) {
            return span;
        }
        int color = ContextCompat.getColor(BaseApplication.getInstance(), R.color.red);
        // The search resumes after each match, so matches never overlap: in "aaa", key "aa" marks
        // only 0–2.
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            // A new span per match, since setting the same span object again moves it.
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
