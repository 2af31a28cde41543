package com.belromex.reader.util;

/**
 * Text helpers for laying out book text: blank tests that count the full-width space, the
 * half-width to full-width conversion and the paragraph indent.
 */
public class StringUtils {
    /**
     * The full-width (ideographic) space, as wide as one Chinese character.
     */
    public static final char FULL_WIDTH_SPACE = '\u3000';

    /**
     * True for null, "" and text made only of ASCII and full-width spaces.
     */
    public static boolean isEmpty(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isSpace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns half-width characters into their full-width forms, so that letters, digits and
     * punctuation take a full character cell like the Chinese text around them. For example
     * "a 1," becomes "ａ　１，". Other characters, line breaks included, stay as they are.
     */
    public static String formatParagraph(String text) {
        // text must not be null.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The ASCII space does not follow the offset below. Its full-width form is U+3000.
            if (chars[i] == ' ') {
                chars[i] = FULL_WIDTH_SPACE;
            } else if (chars[i] >= 33 && chars[i] <= 126) {
                // 65248 is 0xFEE0, the distance from ASCII '!'..'~' (33..126) to U+FF01..U+FF5E.
                // For example, 'a' (97) becomes 65345, which is 'ａ'.
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }

    /**
     * Trims the ASCII and full-width spaces at both ends; when anything was trimmed, the text
     * starts with indent. For example ("　　abc　", "　　") gives "　　abc" and ("abc", "　　")
     * gives "abc".
     */
    public static String addIndent(String text, String indent) {
        int start = 0;
        int end = text.length();
        while (start < end && isSpace(text.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(text.charAt(end - 1))) {
            end--;
        }
        // Nothing was trimmed, so the text comes back as it is, without the indent.
        if (start == 0 && end == text.length()) {
            return text;
        }
        return indent + text.substring(start, end);
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == FULL_WIDTH_SPACE;
    }
}
