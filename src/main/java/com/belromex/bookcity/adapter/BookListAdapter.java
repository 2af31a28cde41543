/*
 * Renders ranked BookBean rows. The rank number and its color follow the adapter position, the
 * count column depends on rankType, and a header label appears only on the first row. convert
 * reads both rank fields, so setRankParams should run before rows are bound.
 */
package com.belromex.bookcity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookListAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> implements LoadMoreModule {

    public String rankPeriod;
    /**
     * The value "ticket" replaces the length column with the ticket count.
     */
    public String rankType;

    public BookListAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_book_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // Position 2 shows rank "3" in red, and position 3 shows "4" in the hint color. A
        // rankPeriod of "X榜" gives the header "本月X排行", which stays visible only at layout position
        // 0.
        holder.setText(R.id.book_name_tv, item.getName())
                .setText(R.id.book_desc_tv, item.getIntroduction())
                .setText(R.id.book_type_tv, MessageFormat.format("{0} \u2022 {1}", item.getCategory_short_name(), (item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize))))
                .setText(R.id.book_num_tv, "ticket".equals(rankType) ? MessageFormat.format("月票 {0}", item.getTicket()) : item.getLength())
                .setText(R.id.num_book_tv, String.valueOf(holder.getAdapterPosition() + 1))
                .setTextColorRes(R.id.num_book_tv, holder.getAdapterPosition() < 3 ? R.color.red : R.color.font_hint)
                .setText(R.id.type_name_tv, MessageFormat.format("本月{0}排行", rankPeriod.replace("榜", "")))
                .setGone(R.id.type_name_tv,holder.getLayoutPosition() != 0);
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.book_iv));

    }

    /**
     * The stored values only affect rows bound after this call.
     */
    public void setRankParams(String rank_period, String rank_type) {
        this.rankPeriod = rank_period;
        this.rankType = rank_type;
    }
}
