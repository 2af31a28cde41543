package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.base.bean.MemberTypeBean;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The member plans, side by side: price, period and a badge on the recommended one.
 */
public class MemberTypeAdapter extends BaseQuickAdapter<MemberTypeBean, BaseViewHolder> {

    public MemberTypeAdapter(@Nullable List<MemberTypeBean> data) {
        super(R.layout.item_member_type, data);
    }

    /**
     * Every field is set on each bind, because recycled rows would otherwise keep another plan's
     * values.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, MemberTypeBean bean) {
        // setGone hides the badge when is_good is false, so it takes no space. For an amount of
        // 30, the price reads 30元.
        holder.setGone(R.id.good_iv, !bean.is_good())
                .setText(R.id.type_amount_tv, MessageFormat.format("{0}元", bean.getAmount()))
                .setText(R.id.type_mtitle_tv, bean.getMtitle());
        // The selected state drives how item_layout looks, as in RechargeOptionsAdapter.
        holder.getView(R.id.item_layout).setSelected(bean.isSelected());
    }
}
