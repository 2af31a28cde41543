/*
 * Backs a BaseQuickAdapter list of plain strings, inflating the item_comment layout for each row;
 * the list, which may be null, goes straight to the base adapter.
 */
package com.belromex.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.common.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentAdapter(@Nullable List<String> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String item) {

    }
}
