/*
 * Binds each VoteRemarkBean to an item_vote_remark row, putting the title in remark_title_tv and
 * the content in remark_content_tv; the rows are plain text with no paging.
 */
package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.account.bean.VoteRemarkBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The vote rules above the vote list: a title and its text per row.
 */
public class VoteRemarkAdapter extends BaseQuickAdapter<VoteRemarkBean, BaseViewHolder> {

    public VoteRemarkAdapter(@Nullable List<VoteRemarkBean> data) {
        super(R.layout.item_vote_remark, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VoteRemarkBean bean) {
        // Both fields are set as given; a null title or content leaves that TextView empty.
        holder.setText(R.id.remark_title_tv, bean.getTitle())
                .setText(R.id.remark_content_tv, bean.getContent());
    }
}
