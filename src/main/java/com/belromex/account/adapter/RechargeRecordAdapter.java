package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.account.bean.RechargeRecordBean;
import com.belromex.framework.util.TimeUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One order per row: what it bought, the price, whether it is paid and when; pages through
 * LoadMoreModule.
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Rows come from item_recharge_record; a null list is allowed, as the annotation says.
     */
    public RechargeRecordAdapter(@Nullable List<RechargeRecordBean> data) {
        super(R.layout.item_recharge_record, data);
    }

    /**
     * Any status but "1", null included, shows 未支付. Putting the literal first keeps a null status
     * from throwing. For an amount of 6, the price reads 6元.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, RechargeRecordBean bean) {
        // status "1" is a paid order; dateline is in seconds.
        holder.setText(R.id.record_remark_tv, bean.getRemark())
                .setText(R.id.record_amount_tv, MessageFormat.format("{0}元", bean.getAmount()))
                .setText(R.id.record_status_tv, "1".equals(bean.getStatus()) ? "已支付" : "未支付")
                .setText(R.id.record_time_tv, TimeUtil.formatDateTime(bean.getDateline() + "000"));
    }
}
