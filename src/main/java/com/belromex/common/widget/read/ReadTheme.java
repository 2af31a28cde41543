package com.belromex.common.widget.read;

/**
 * The reader's colour themes: the page background, the text colour and the colour of the menus
 * over the page. ReadActivity styles the screen for each one (ReadTheme_WHITE, ReadTheme_AMBER,
 * ReadTheme_BLACK and the icon sets of the same names).
 */
public enum ReadTheme {
    /**
     * ARGB colours at full alpha. getReadTheme tells themes apart by page and text colour, so no
     * two themes may share both.
     */
    WHITE(0xFFFFFFFF, 0xFF333333, 0xFFF2F2F2),
    AMBER(0xFFF4E9CF, 0xFF4B3B24, 0xFFE6D5AE),
    BLACK(0xFF1B1B1D, 0xFF9A9AA0, 0xFF2C2C30);

    private final int pageBackground;
    private final int textColor;
    private final int menuColor;

    ReadTheme(int pageBackground, int textColor, int menuColor) {
        this.pageBackground = pageBackground;
        this.textColor = textColor;
        this.menuColor = menuColor;
    }

    public int getPageBackground() {
        return pageBackground;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getMenuColor() {
        return menuColor;
    }

    /**
     * The theme with this page background and text colour, or null when none has both.
     */
    public static ReadTheme getReadTheme(int pageBackground, int textColor) {
        for (ReadTheme theme : values()) {
            if (theme.pageBackground == pageBackground && theme.textColor == textColor) {
                return theme;
            }
        }
        // Callers must handle null: stored colours may match no theme.
        return null;
    }
}
