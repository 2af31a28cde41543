/*
 * Serves reader chapters from a cache of loaded details keyed by chapter position; a chapter
 * counts as present only once putDetail has stored it, whatever the chapters list holds.
 */
package com.belromex.common.adapter;

import android.util.SparseArray;

import com.belromex.common.bean.ChapterBean;
import com.belromex.common.bean.ChapterDetailBean;
import com.belromex.reader.widget.page.StringAdapter;

import java.util.List;

public class ReadAdapter extends StringAdapter {

    public List<ChapterBean> chapters;
    public SparseArray<ChapterDetailBean> details = new SparseArray<>();

    public ReadAdapter() {
    }

    public ReadAdapter(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    @Override
    public String getChapterTitle(int position) {
        return details.get(position) != null ? details.get(position).getTitle() : null;
    }

    @Override
    public int getChapterCount() {
        // Counts loaded details, not chapters: with details at 3 and 4 this gives 2.
        return details.size();
    }

    @Override
    public boolean hasPreviousChapter(int position) {
        return details.get(position - 1) != null;
    }

    @Override
    public boolean hasNextChapter(int position) {
        // True only if the next position is cached: with 3 and 4 loaded, hasNextChapter(3) is true
        // and hasNextChapter(4) is false.
        return details.get(position + 1) != null;
    }

    @Override
    public String getChapterContent(int position) {
        return details.get(position) != null ? details.get(position).getContent() : null;
    }

    public void putDetail(int position, ChapterDetailBean detailBean){
        details.put(position, detailBean);
    }

    public boolean hasDetail(int position){
        return details.get(position) != null;
    }
}
