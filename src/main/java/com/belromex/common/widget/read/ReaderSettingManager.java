package com.belromex.common.widget.read;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

/**
 * The reader's stored settings: brightness, text size (pixels), font (a path in the assets, ""
 * for the system font) and the page and text colours, which together name a ReadTheme. The
 * defaults are the AMBER theme, 18sp text and the system font. init must run before getInstance.
 */
public class ReaderSettingManager {
    public static final String PREFS_NAME = "reader_settings";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_TEXT_FONT = "text_font";
    private static final String KEY_PAGE_BACKGROUND = "page_background";
    private static final String KEY_TEXT_COLOR = "text_color";
    public static final int DEFAULT_BRIGHTNESS = 150;
    public static final int DEFAULT_TEXT_SIZE_SP = 18;
    public static final int MIN_TEXT_SIZE_SP = 12;
    public static final int MAX_TEXT_SIZE_SP = 32;

    private static volatile ReaderSettingManager instance;
    private final SharedPreferences preferences;
    private final float scaledDensity;

    private ReaderSettingManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics());
    }

    public static void init(Context context) {
        synchronized (ReaderSettingManager.class) {
            instance = new ReaderSettingManager(context.getApplicationContext());
        }
    }

    public static ReaderSettingManager getInstance() {
        return instance;
    }

    /**
     * A size in sp as pixels, for the text size settings.
     */
    public int spToPx(int sp) {
        return Math.round(sp * scaledDensity);
    }

    public int getBrightness() {
        return preferences.getInt(KEY_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setBrightness(int brightness) {
        preferences.edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    public int getTextSize() {
        return preferences.getInt(KEY_TEXT_SIZE, spToPx(DEFAULT_TEXT_SIZE_SP));
    }

    public void setTextSize(int textSize) {
        preferences.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    public String getTextFont() {
        return preferences.getString(KEY_TEXT_FONT, "");
    }

    public void setTextFont(String textFont) {
        preferences.edit().putString(KEY_TEXT_FONT, textFont).apply();
    }

    public int getPageBackground() {
        return preferences.getInt(KEY_PAGE_BACKGROUND, ReadTheme.AMBER.getPageBackground());
    }

    public void setPageBackground(int pageBackground) {
        preferences.edit().putInt(KEY_PAGE_BACKGROUND, pageBackground).apply();
    }

    public int getTextColor() {
        return preferences.getInt(KEY_TEXT_COLOR, ReadTheme.AMBER.getTextColor());
    }

    public void setTextColor(int textColor) {
        preferences.edit().putInt(KEY_TEXT_COLOR, textColor).apply();
    }
}
