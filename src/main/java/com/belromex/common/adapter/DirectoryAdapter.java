/*
 * Lists chapters as plain rows from the item_directory layout, each showing only the chapter
 * title; unlike ChapterAdapter it keeps no selection or purchase state, so every row looks the
 * same.
 */
package com.belromex.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.common.R;
import com.belromex.common.bean.ChapterBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DirectoryAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {
    public DirectoryAdapter(@Nullable List<ChapterBean> data) {
        super(R.layout.item_directory, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChapterBean item) {
        holder.setText(R.id.title_tv, item.getTitle());
    }
}
