package com.belromex.reader.widget.page;

import android.graphics.Paint;
import android.text.TextPaint;
import android.util.SparseArray;

import com.belromex.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters a PageView shows, by position (the positions need not be contiguous), and their
 * layout into pages. Subclasses give each chapter's title and text; the text is plain, with
 * paragraphs separated by "\n".
 */
public abstract class StringAdapter {
    /**
     * The indent that starts every paragraph: two full-width spaces.
     */
    public static final String INDENT = "\u3000\u3000";

    /**
     * Pages already laid out, by chapter position. An entry is reused only while the chapter's
     * title and text and the layout (size, paint) are the ones it was made from, since a position's
     * text can change (an empty stand-in replaced by the loaded chapter, and back).
     */
    private final SparseArray<Layout> layouts = new SparseArray<>();

    public abstract String getChapterTitle(int position);

    public abstract int getChapterCount();

    public abstract boolean hasPreviousChapter(int position);

    public abstract boolean hasNextChapter(int position);

    public abstract String getChapterContent(int position);

    /**
     * One page of a chapter: the title's lines (first page only) and the text's lines. A line that
     * ends a paragraph ends with "\n".
     */
    public static class Page {
        /**
         * Offset of the page's first character in the chapter's formatted text; it does not depend
         * on the layout, so it finds the same place again after the text size or font changes.
         */
        public final int start;
        public final List<String> titleLines = new ArrayList<>();
        public final List<String> lines = new ArrayList<>();

        public Page(int start) {
            this.start = start;
        }

        public boolean isEmpty() {
            return titleLines.isEmpty() && lines.isEmpty();
        }
    }

    private static class Layout {
        String title;
        String content;
        String key;
        List<Page> pages;
    }

    /**
     * The pages of the chapter at position, laid out for a text area of width x height pixels
     * with textPaint for the text and titlePaint for the title. There is always at least one page
     * (a chapter with no text gets one page holding its title), and no page is empty unless the
     * chapter has neither title nor text.
     */
    public List<Page> getPages(int position, TextPaint textPaint, TextPaint titlePaint, int width, int height) {
        String title = getChapterTitle(position);
        String content = getChapterContent(position);
        String key = width + "x" + height + ":" + textPaint.getTextSize() + ":" + titlePaint.getTextSize()
                + ":" + System.identityHashCode(textPaint.getTypeface());
        Layout layout = layouts.get(position);
        if (layout == null || !key.equals(layout.key) || !equal(title, layout.title) || !equal(content, layout.content)) {
            layout = new Layout();
            layout.title = title;
            layout.content = content;
            layout.key = key;
            layout.pages = paginate(title, content, textPaint, titlePaint, width, height);
            layouts.put(position, layout);
        }
        return layout.pages;
    }

    /**
     * Space between two lines of text, on top of the line's own height.
     */
    public static float lineGap(Paint paint) {
        return paint.getTextSize() * 0.5f;
    }

    /**
     * Extra space after the last line of a paragraph, and below the title.
     */
    public static float paragraphGap(Paint paint) {
        return paint.getTextSize() * 0.6f;
    }

    /**
     * Height of one line drawn with paint, from its top to the bottom of its descent.
     */
    public static float lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * Each paragraph (blank ones skipped) is formatted to full width and indented, broken into
     * lines that fit the width, and the lines are stacked into pages: a line that would pass the
     * page's bottom starts a new page, unless the page has nothing on it yet.
     */
    public static List<Page> paginate(String title, String content, TextPaint textPaint, TextPaint titlePaint, int width, int height) {
        List<Page> pages = new ArrayList<>();
        Page page = new Page(0);
        float y = 0;
        if (!StringUtils.isEmpty(title)) {
            for (String line : breakLines(title.trim(), titlePaint, width)) {
                page.titleLines.add(line);
                y += lineHeight(titlePaint) + lineGap(titlePaint);
            }
            y += paragraphGap(textPaint);
        }
        float textHeight = lineHeight(textPaint);
        int offset = 0;
        String[] paragraphs = content == null ? new String[0] : content.split("\n");
        for (String paragraph : paragraphs) {
            if (StringUtils.isEmpty(paragraph)) {
                continue;
            }
            String text = StringUtils.addIndent(StringUtils.formatParagraph("  " + paragraph.trim()), INDENT);
            List<String> lines = breakLines(text, textPaint, width);
            int lineStart = offset;
            for (int i = 0; i < lines.size(); i++) {
                if (y + textHeight > height && !page.isEmpty()) {
                    pages.add(page);
                    page = new Page(lineStart);
                    y = 0;
                }
                boolean last = i == lines.size() - 1;
                page.lines.add(last ? lines.get(i) + "\n" : lines.get(i));
                y += textHeight + lineGap(textPaint) + (last ? paragraphGap(textPaint) : 0);
                lineStart += lines.get(i).length();
            }
            offset += text.length();
        }
        pages.add(page);
        return pages;
    }

    /**
     * Breaks text into lines no wider than width (a line holds at least one character, and never
     * half of a surrogate pair).
     */
    public static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, 0, text.length(), widths);
        int start = 0;
        while (start < text.length()) {
            float lineWidth = 0;
            int end = start;
            while (end < text.length() && (end == start || lineWidth + widths[end] <= width)) {
                lineWidth += widths[end];
                end++;
            }
            if (end < text.length() && end - start > 1 && Character.isHighSurrogate(text.charAt(end - 1))) {
                end--;
            } else if (end < text.length() && Character.isHighSurrogate(text.charAt(end - 1))) {
                end++;
            }
            lines.add(text.substring(start, end));
            start = end;
        }
        return lines;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
