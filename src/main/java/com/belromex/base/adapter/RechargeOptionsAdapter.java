/*
 * Binds each RechargeBean to an item_recharge_options row: price, token count, bonus, description,
 * a good-offer badge and the row's selected state.
 */
package com.belromex.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.R;
import com.belromex.base.bean.RechargeBean;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RechargeOptionsAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    public RechargeOptionsAdapter(@Nullable List<RechargeBean> data) {
        super(R.layout.item_recharge_options, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RechargeBean bean) {
        // String.valueOf stops MessageFormat from grouping digits, so num 1000 shows as 1000
        // rather than 1,000.
        holder.setGone(R.id.good_iv, !bean.is_good())
                .setText(R.id.amount_tv, bean.getAmount())  // 金额
                .setText(R.id.num_tv, MessageFormat.format("{0}书券", String.valueOf(bean.getNum())))  // 书券
                .setText(R.id.award_num_tv,  MessageFormat.format("赠{0}书券", String.valueOf(bean.getAward_num()))) // 赠送的书券
                .setText(R.id.award_tv, bean.getAward()); // 描述
        // An award_num of 0 or less hides the bonus line; 5 shows it as 赠5书券.
        if (bean.getAward_num() > 0) {
            holder.setGone(R.id.award_num_tv, false);
        } else {
            holder.setGone(R.id.award_num_tv, true);
        }
        // Selection is set on every bind, so a recycled row does not keep another item's selected
        // state.
        holder.getView(R.id.item_layout).setSelected(bean.isSelected());
    }
}
