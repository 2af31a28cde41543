/*
 * Fills one item_member row per MemberBean: title and mtitle are set as text, and the icon is
 * loaded into member_icon_iv through ImageLoadUtil instead of being set directly.
 */
package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.base.bean.MemberBean;
import com.belromex.framework.glide.ImageLoadUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The member perks: an icon, a title and its description per row.
 */
public class MemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MemberAdapter(@Nullable List<MemberBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MemberBean bean) {
        holder.setText(R.id.member_title_tv, bean.getTitle())
                .setText(R.id.member_mtitle_tv, bean.getMtitle());
        // Unlike the text, the icon is not set on the holder; ImageLoadUtil gets the bean's icon
        // value and the view looked up by id.
        ImageLoadUtil.loadImage(bean.getIcon(), holder.getView(R.id.member_icon_iv));
    }
}
