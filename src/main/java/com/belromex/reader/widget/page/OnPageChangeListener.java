package com.belromex.reader.widget.page;

/**
 * What a PageView tells its owner. Chapters are the adapter's positions, pages are 0-based within
 * the open chapter.
 */
public interface OnPageChangeListener {
    /**
     * The open chapter was laid out again, into count pages.
     */
    void onPageCountChange(int count);

    /**
     * The page shown is now pos.
     */
    void onPageChange(int pos);

    /**
     * The reader paged past the last page; pos is the chapter wanted, which the owner loads and
     * opens.
     */
    void requestNextChapter(int pos);

    /**
     * The open chapter is now pos.
     */
    void onChapterChange(int pos);

    /**
     * The reader paged back from the first page; pos is the chapter wanted, which the owner loads
     * and opens at its last page.
     */
    void requestPrevChapter(int pos);
}
