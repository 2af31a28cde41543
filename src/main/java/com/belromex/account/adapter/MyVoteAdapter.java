/*
 * Each VoteBean becomes one item_my_vote row. The amount goes through MessageFormat with the 张
 * suffix, so a count of 3 shows as "3张", and dateline is turned into text by
 * TimeUtil.formatDateTime.
 */
package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.account.bean.VoteBean;
import com.belromex.framework.util.TimeUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One vote sent per row: the book, how many tickets, the remark and when; pages through
 * LoadMoreModule.
 */
public class MyVoteAdapter extends BaseQuickAdapter<VoteBean, BaseViewHolder> implements LoadMoreModule {

    public MyVoteAdapter(@Nullable List<VoteBean> data) {
        super(R.layout.item_my_vote, data);
    }

    /**
     * A dateline of 1700000000 becomes the string "1700000000000" before TimeUtil.formatDateTime
     * reads it.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, VoteBean bean) {
        // dateline is in seconds; "000" makes milliseconds.
        holder.setText(R.id.vote_book_tv, bean.getName())
                .setText(R.id.vote_amount_tv, MessageFormat.format("{0}张", bean.getAmount()))
                .setText(R.id.vote_remark_tv, bean.getRemark())
                .setText(R.id.vote_time_tv, TimeUtil.formatDateTime(bean.getDateline() + "000"));
    }
}
