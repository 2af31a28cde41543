/*
 * Checks the reader's paging on two levels. StringAdapter.getPages cuts a chapter into pages for
 * given paints and an area, and a PageView made by pageView lays those pages out, opens chapters
 * and turns pages on taps. The anonymous adapter offers three chapters, the first two holding TEXT
 * and the last one empty, and reports neighbours only inside that range. Each listener callback of
 * a PageView is written to events as text such as "page 3" or "next 2", so a test reads the order
 * of callbacks as a list. Tests of PageView lay it out at 480 by 800 pixels, because it has no
 * pages until it knows its size.
 */
package com.belromex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belromex.reader.widget.page.OnPageChangeListener;
import com.belromex.reader.widget.page.PageView;
import com.belromex.reader.widget.page.StringAdapter;
import com.belromex.testing.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The page view's rules: how a chapter is cut into pages, which page opens, where paging leads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageViewTest extends AppTestBase {
    /**
     * One paragraph of 192 characters, then an empty line and a line of only a space and a
     * full-width space, then a paragraph that starts with half-width "abc " followed by 160 more
     * characters.
     */
    private static final String TEXT = repeat("天地玄黄宇宙洪荒日月盈昃辰宿列张", 12) + "\n\n \u3000\nabc " + repeat("寒来暑往秋收冬藏", 20);
    /**
     * events is shared by every view made here, so parts of tests clear it to make indexes start
     * from zero.
     */
    private final List<String> events = new ArrayList<>();

    /** Chapters 0 and 1 hold TEXT; chapter 2 is a stand-in without text (not loaded yet). */
    private final StringAdapter adapter = new StringAdapter() {
        @Override public String getChapterTitle(int position) { return "第" + position + "章"; }
        @Override public int getChapterCount() { return 3; }
        @Override public boolean hasPreviousChapter(int position) { return position > 0; }
        @Override public boolean hasNextChapter(int position) { return position < 2; }
        @Override public String getChapterContent(int position) { return position < 2 ? TEXT : ""; }
    };

    private PageView pageView(int textSize) {
        PageView view = new PageView(RuntimeEnvironment.getApplication());
        view.setAdapter(adapter);
        view.setTextSize(textSize);
        view.setOnPageChangeListener(new OnPageChangeListener() {
            @Override public void onPageCountChange(int count) { }
            @Override public void onPageChange(int pos) { events.add("page " + pos); }
            @Override public void requestNextChapter(int pos) { events.add("next " + pos); }
            @Override public void onChapterChange(int pos) { events.add("chapter " + pos); }
            @Override public void requestPrevChapter(int pos) { events.add("prev " + pos); }
        });
        return view;
    }

    @Test
    public void paginationKeepsParagraphsAndNeverLeavesAPageEmpty() {
        // Chapter 0 is laid out with paints of size 40 and 52 in a 300 by 400 area.
        List<StringAdapter.Page> pages = adapter.getPages(0, textPaint(40), textPaint(52), 300, 400);
        assertTrue(pages.size() > 2);
        assertEquals("第0章", String.join("", pages.get(0).titleLines));
        StringBuilder all = new StringBuilder();
        // offset counts the characters placed so far, leaving newlines out; each page's start must
        // equal it, so pages neither overlap nor skip text.
        int offset = 0;
        for (StringAdapter.Page page : pages) {
            assertFalse(page.isEmpty());
            assertEquals(offset, page.start);
            for (String line : page.lines) {
                all.append(line);
                offset += line.replace("\n", "").length();
            }
        }
        // two paragraphs (the blank ones dropped), each indented, half-width turned full-width
        assertEquals("\u3000\u3000" + repeat("天地玄黄宇宙洪荒日月盈昃辰宿列张", 12) + "\n"
                + "\u3000\u3000ａｂｃ\u3000" + repeat("寒来暑往秋收冬藏", 20) + "\n", all.toString());
        // a chapter without text still has one page, and a line taller than the page gets one
        assertEquals(1, adapter.getPages(2, textPaint(40), textPaint(52), 300, 400).size());
        // A 10-pixel-high area is smaller than any line in these paints, yet every page must still
        // hold something.
        for (StringAdapter.Page page : adapter.getPages(0, textPaint(40), textPaint(52), 300, 10)) {
            assertFalse(page.isEmpty());
        }
    }

    @Test
    public void openChapterClampsThePageAndWaitsForTheSize() {
        PageView view = pageView(40);
        // Before layout the view has no size, so opening a chapter gives no pages yet and the
        // requested page waits.
        view.openChapter(0, 3);
        assertEquals(0, view.getCurPageCount());
        view.layout(0, 0, 480, 800);
        // Once the view is laid out, the requested page 3 is kept unless the chapter has fewer
        // pages.
        assertEquals(Math.min(3, view.getCurPageCount() - 1), view.getCurPage());
        // -1 is clamped up to the first page, and 999 down to the last.
        view.openChapter(0, -1);
        assertEquals(0, view.getCurPage());
        view.openChapter(0, 999);
        assertEquals(view.getCurPageCount() - 1, view.getCurPage());
    }

    @Test
    public void pagingAtTheEndsAsksForTheNeighbourOrTellsThereIsNone() {
        PageView view = pageView(40);
        view.layout(0, 0, 480, 800);
        view.openChapter(1, 0);
        int count = view.getCurPageCount();
        events.clear();
        // x = 470 is near the right edge of the 480-pixel width, so each tap turns forward: the
        // first count - 1 taps report "page 1" up to "page count - 1", and the last tap, on the
        // final page, asks for chapter 2.
        for (int i = 0; i < count; i++) tap(view, 470);
        assertEquals("page " + (count - 1), events.get(count - 2));
        assertEquals("next 2", events.get(count - 1));
        view.openChapter(1, 0);
        // x = 10 is near the left edge and turns back, and on the first page of chapter 1 that
        // asks for chapter 0.
        tap(view, 10);
        assertEquals("prev 0", events.get(events.size() - 1));
        view.openChapter(0, 0);
        events.clear();
        // Chapter 0 has no previous chapter, so nothing is reported and a toast says so.
        tap(view, 10);
        assertTrue(events.isEmpty());
        assertEquals("已经没有上一章了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textSizeChangeRelaysOutAndKeepsThePlace() {
        PageView view = pageView(30);
        view.layout(0, 0, 480, 800);
        view.openChapter(0, 2);
        int count = view.getCurPageCount();
        int start = view.getCurPageStart();
        // Going from text size 30 to 60 fits less on each page, so the chapter takes more pages.
        view.setTextSize(60);
        assertTrue(view.getCurPageCount() > count);
        // the page shown now holds the character that started the page shown before
        assertTrue(view.getCurPageStart() <= start);
        view.nextPage();
        // The next page after the kept place starts past the old start.
        assertTrue(view.getCurPageStart() > start);
    }

    private static void tap(PageView view, float x) {
        // A down and an up 50 ms apart at mid-height of the 800-pixel view make one tap.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 400, 0));
    }

    private static android.text.TextPaint textPaint(float size) {
        android.text.TextPaint paint = new android.text.TextPaint();
        paint.setTextSize(size);
        return paint;
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }
}
