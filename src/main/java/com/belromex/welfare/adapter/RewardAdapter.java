/*
 * Binds each ClockConfBean to an item_reward row with a title, a reward line, an action button and
 * a rounded icon.
 */
package com.belromex.welfare.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.welfare.R;
import com.belromex.welfare.bean.ClockConfBean;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * describe: 奖励适配器
 */
public class RewardAdapter extends BaseQuickAdapter<ClockConfBean, BaseViewHolder> {
    /**
     * 构造方法
     *
     * @param data 初始化数据
     */
    public RewardAdapter(@Nullable List<ClockConfBean> data) {
        super(R.layout.item_reward, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClockConfBean item) {
        // With remark "分享" and value 10, the reward line reads "完成分享  书券+10". The button prefix is
        // "已" only for key day_login and "去" for every other key. The button is disabled once
        // getDone is true.
        helper.setText(R.id.reward_title_tv, item.getDes())
                .setText(R.id.reward_desc_tv, MessageFormat.format("完成{0}  书券+{1}", item.getRemark(), item.getValue()))
                .setText(R.id.reward_bt, MessageFormat.format("day_login".equals(item.getKey()) ? "已{0}" : "去{0}", item.getRemark()))
                .setEnabled(R.id.reward_bt, !item.getDone());
        ImageLoadUtil.loadRoundedCornerImage(item.getIcon(), (ImageView) helper.getView(R.id.reward_iv));
    }
}
