package com.belromex.common.widget.read;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The reading screen's own brightness, set on its window only.
 */
public class BrightnessUtils {
    public static final int MIN_BRIGHTNESS = 5;
    public static final int MAX_BRIGHTNESS = 255;

    /**
     * brightness from MIN_BRIGHTNESS to MAX_BRIGHTNESS (values outside are brought within).
     */
    public static void setBrightness(Activity activity, int brightness) {
        // Clamped so the screen never goes black: 300 becomes 255, and 0 becomes 5.
        int value = Math.max(MIN_BRIGHTNESS, Math.min(MAX_BRIGHTNESS, brightness));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The window takes a fraction of full brightness, so 150 gives about 0.59.
        params.screenBrightness = value / (float) MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(params);
    }
}
