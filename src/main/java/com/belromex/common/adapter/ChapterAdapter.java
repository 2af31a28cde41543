/*
 * Lists a book's chapters, marking the selected one in red with a current tag, and showing a pay
 * icon on chapters that are neither bought nor have a real_token of "0".
 */
package com.belromex.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.common.R;
import com.belromex.common.bean.ChapterBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChapterAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {
    /**
     * Defaults to 0, so until setSelectedChapter runs, a chapter with id 0 counts as selected.
     */
    public int selectedChapterId;
    public Boolean buyState;

    public ChapterAdapter(@Nullable List<ChapterBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChapterBean item) {
        if (selectedChapterId == item.getId()) {
            // A non-null buyState overwrites the bean's own bought flag, so the pay icon check
            // below follows it.
            if (buyState != null) {
                item.set_buy(buyState);
            }
            holder.setTextColorRes(R.id.title_tv, R.color.red);
        } else {
            holder.setTextColorRes(R.id.title_tv, item.is_buy() ? R.color.font_color2 : R.color.font_hint);
        }
        holder.setText(R.id.title_tv, item.getTitle())
                .setGone(R.id.unpay_iv, item.is_buy() || "0".equals(item.getReal_token()))
                .setGone(R.id.current_tv, selectedChapterId != item.getId());
    }

    /**
     * Only stores the values; rows already on screen change once they are bound again.
     */
    public void setSelectedChapter(int selectedChapterId, Boolean buyState){
        this.selectedChapterId = selectedChapterId;
        this.buyState = buyState;
    }
}
