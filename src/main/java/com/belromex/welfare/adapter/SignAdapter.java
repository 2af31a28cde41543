/*
 * Binds each ClockBean to a sign-in grid cell. Signed days are styled apart from unsigned ones,
 * and unsigned past days are marked as missed.
 */
package com.belromex.welfare.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.welfare.R;
import com.belromex.welfare.bean.ClockBean;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * describe: 签到适配器
 */
public class SignAdapter extends BaseQuickAdapter<ClockBean, BaseViewHolder> {
    /**
     * Each item's getDay is compared with this value during binding. setCurrentDay only stores it
     * and does not refresh rows, so it should be set before data arrives.
     */
    public int currentDay;

    /**
     * 构造方法
     *
     * @param data 初始化数据
     */
    public SignAdapter(@Nullable List<ClockBean> data) {
        super(R.layout.item_sign, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClockBean item) {
        // A signed item (status true) gets the red background with white icon and text. miss_iv
        // shows only for an unsigned day before currentDay. With currentDay 3, an unsigned day 2
        // shows it, while day 3, later days and any signed day hide it.
        helper.setText(R.id.sign_day_tv, MessageFormat.format("星期{0}", item.getDay_str()))
                .setText(R.id.sign_day_amount_tv, MessageFormat.format("{0}书券", item.getNum()))
                .setBackgroundResource(R.id.item_layout, item.getStatus() ? R.drawable.bg_radius_red : R.drawable.bg_radius_grey)
                .setImageResource(R.id.sign_day_iv, item.getStatus() ? R.mipmap.icon_coupon_white : R.mipmap.icon_coupon_red)
                .setTextColorRes(R.id.sign_day_tv, item.getStatus() ? R.color.white : R.color.font_color1)
                .setTextColorRes(R.id.sign_day_amount_tv, item.getStatus() ? R.color.white : R.color.font_hint)
                .setGone(R.id.miss_iv, item.getStatus() || item.getDay() >= currentDay);
    }

    /**
     * 设置当前日期
     *
     * @param day 星期几
     */
    public void setCurrentDay(int day) {
        currentDay = day;
    }
}
