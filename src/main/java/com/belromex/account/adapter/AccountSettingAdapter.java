/*
 * Binds each SettingBean to one item_account_setting row: the bean's image id goes to icon_iv and
 * its title to title_tv.
 */
package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.account.bean.SettingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One row of the mine tab's setting list: its icon (a drawable id) and title.
 */
public class AccountSettingAdapter extends BaseQuickAdapter<SettingBean, BaseViewHolder> {
    public AccountSettingAdapter(@Nullable List<SettingBean> data) {
        super(R.layout.item_account_setting, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SettingBean bean) {
        // getImgPath is passed to setImageResource, so it must hold a drawable resource id, such
        // as the ones AccountPresenter.loadSettings builds, not a path or URL.
        holder.setImageResource(R.id.icon_iv, bean.getImgPath())
                .setText(R.id.title_tv, bean.getTitle());
    }
}
