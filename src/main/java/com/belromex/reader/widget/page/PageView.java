package com.belromex.reader.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belromex.framework.util.ToastUtil;

import java.util.List;

/**
 * Shows one chapter of a StringAdapter a page at a time. The chapter is laid out for the view's
 * size, the text size and the font; each page is drawn with the chapter's title above it and the
 * page number below. A tap on the left or right third of the view, or a swipe, turns the page; a
 * tap on the middle third is a centre click. Paging past either end of the chapter asks the
 * OnPageChangeListener for the neighbouring chapter, which the owner loads and opens.
 */
public class PageView extends View {

    /**
     * Taps the page does not handle itself.
     */
    public interface TouchListener {
        void onCenterClick();

        void cancel();
    }

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int marginWidth;
    private final int marginHeight;
    private final int touchSlop;

    private StringAdapter adapter;
    private OnPageChangeListener listener;
    private TouchListener touchListener;
    private boolean canTouch = true;
    private int pageBackground = Color.WHITE;

    /**
     * The chapter shown (-1 before the first one opens), its pages and the page shown.
     */
    private int chapter = -1;
    private int page;
    private List<StringAdapter.Page> pages;

    /**
     * A chapter asked for before the view has its size, opened when it gets one.
     */
    private int pendingChapter = -1;
    private int pendingPage;

    private float downX;
    private float downY;
    private boolean moved;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        marginWidth = dp(16);
        marginHeight = dp(12);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        titlePaint.setFakeBoldText(true);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setTextColor(Color.BLACK);
    }

    public void setAdapter(StringAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * While false (the menus are moving) touches are ignored.
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Text size in pixels; the open chapter is laid out again and the page holding the same text
     * is shown.
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        relayout();
    }

    /**
     * The font, as a path in the app's assets; null or "" is the system font, as is a path that
     * cannot be read.
     */
    public void setTextFont(String fontPath) {
        Typeface typeface = Typeface.DEFAULT;
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        textPaint.setTypeface(typeface);
        titlePaint.setTypeface(typeface);
        relayout();
    }

    public void setPageBackground(int color) {
        pageBackground = color;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        titlePaint.setColor(color);
        tipPaint.setColor(color);
        tipPaint.setAlpha(160);
    }

    /**
     * Draws the page again, after a colour change.
     */
    public void refreshPage() {
        invalidate();
    }

    public int getCurPageCount() {
        return pages == null ? 0 : pages.size();
    }

    public int getCurPage() {
        return page;
    }

    public int getCurChapter() {
        return chapter;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    /**
     * Lays out the chapter at position chapterPos and shows its page (kept within the chapter's
     * pages, so -1 or a page past the end show the first or last page). Before the view has its
     * size, the chapter and page are kept and opened once it has.
     */
    public void openChapter(int chapterPos, int page) {
        if (adapter == null || getWidth() == 0 || getHeight() == 0) {
            pendingChapter = chapterPos;
            pendingPage = page;
            return;
        }
        pendingChapter = -1;
        boolean chapterChanged = chapterPos != chapter;
        chapter = chapterPos;
        pages = layoutPages(chapterPos);
        this.page = Math.max(0, Math.min(page, pages.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onPageCountChange(pages.size());
            if (chapterChanged) {
                listener.onChapterChange(chapterPos);
            }
            listener.onPageChange(this.page);
        }
    }

    /**
     * Shows the next page; at the chapter's last page, asks for the next chapter, or tells that
     * there is none.
     */
    public void nextPage() {
        if (pages == null) {
            return;
        }
        if (page < pages.size() - 1) {
            page++;
            invalidate();
            if (listener != null) {
                listener.onPageChange(page);
            }
        } else if (adapter.hasNextChapter(chapter)) {
            if (listener != null) {
                listener.requestNextChapter(chapter + 1);
            }
        } else {
            ToastUtil.showShort("已经没有下一章了");
        }
    }

    /**
     * Shows the previous page; at the chapter's first page, asks for the previous chapter, or
     * tells that there is none.
     */
    public void prevPage() {
        if (pages == null) {
            return;
        }
        if (page > 0) {
            page--;
            invalidate();
            if (listener != null) {
                listener.onPageChange(page);
            }
        } else if (adapter.hasPreviousChapter(chapter)) {
            if (listener != null) {
                listener.requestPrevChapter(chapter - 1);
            }
        } else {
            ToastUtil.showShort("已经没有上一章了");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingChapter != -1) {
            openChapter(pendingChapter, pendingPage);
        } else {
            relayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch && event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (moved || Math.abs(dx) > touchSlop) {
                    // a swipe: to the left turns forward, to the right back; a vertical one does nothing
                    if (Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        if (dx < 0) {
                            nextPage();
                        } else {
                            prevPage();
                        }
                    } else if (touchListener != null) {
                        touchListener.cancel();
                    }
                } else if (downX < getWidth() / 3f) {
                    prevPage();
                } else if (downX > getWidth() * 2 / 3f) {
                    nextPage();
                } else if (touchListener != null) {
                    touchListener.onCenterClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.cancel();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(pageBackground);
        if (pages == null || pages.isEmpty()) {
            return;
        }
        StringAdapter.Page current = pages.get(page);
        Paint.FontMetrics tipMetrics = tipPaint.getFontMetrics();
        float tipHeight = tipMetrics.descent - tipMetrics.ascent;
        // header: the chapter title, on the pages that do not show it large
        String title = adapter.getChapterTitle(chapter);
        if (current.titleLines.isEmpty() && !TextUtils.isEmpty(title)) {
            String shown = TextUtils.ellipsize(title, tipPaint, getWidth() - 2 * marginWidth, TextUtils.TruncateAt.END).toString();
            canvas.drawText(shown, marginWidth, marginHeight - tipMetrics.ascent, tipPaint);
        }
        // footer: the page number
        String number = (page + 1) + "/" + pages.size();
        canvas.drawText(number, getWidth() - marginWidth - tipPaint.measureText(number), getHeight() - marginHeight - tipMetrics.descent, tipPaint);

        float y = marginHeight + tipHeight + marginHeight;
        for (String line : current.titleLines) {
            canvas.drawText(line, marginWidth, y - titlePaint.getFontMetrics().ascent, titlePaint);
            y += StringAdapter.lineHeight(titlePaint) + StringAdapter.lineGap(titlePaint);
        }
        if (!current.titleLines.isEmpty()) {
            y += StringAdapter.paragraphGap(textPaint);
        }
        float ascent = textPaint.getFontMetrics().ascent;
        for (String line : current.lines) {
            boolean paragraphEnd = line.endsWith("\n");
            String text = paragraphEnd ? line.substring(0, line.length() - 1) : line;
            canvas.drawText(text, marginWidth, y - ascent, textPaint);
            y += StringAdapter.lineHeight(textPaint) + StringAdapter.lineGap(textPaint) + (paragraphEnd ? StringAdapter.paragraphGap(textPaint) : 0);
        }
    }

    /**
     * Lays the open chapter out again (after a change of size, text size or font) and shows the
     * page that holds the first character of the page shown before.
     */
    private void relayout() {
        if (adapter == null || chapter == -1 || pages == null || getWidth() == 0) {
            return;
        }
        int start = pages.get(page).start;
        int oldCount = pages.size();
        pages = layoutPages(chapter);
        int found = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).start <= start) {
                found = i;
            }
        }
        page = found;
        invalidate();
        if (listener != null) {
            if (oldCount != pages.size()) {
                listener.onPageCountChange(pages.size());
            }
            listener.onPageChange(page);
        }
    }

    private List<StringAdapter.Page> layoutPages(int chapterPos) {
        titlePaint.setTextSize(textPaint.getTextSize() * 1.3f);
        Paint.FontMetrics tipMetrics = tipPaint.getFontMetrics();
        float tipHeight = tipMetrics.descent - tipMetrics.ascent;
        int width = getWidth() - 2 * marginWidth;
        int height = (int) (getHeight() - 4 * marginHeight - 2 * tipHeight);
        return adapter.getPages(chapterPos, textPaint, titlePaint, Math.max(1, width), Math.max(1, height));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
