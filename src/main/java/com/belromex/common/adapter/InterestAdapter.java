/*
 * Shows books as simple tiles with name and cover, using the item_interest layout.
 */
package com.belromex.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.common.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InterestAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {


    public InterestAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_interest, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        holder.setText(R.id.interest_book_name_tv, item.getName());
        // The cover goes through ImageLoadUtil on every bind, so each recycled row requests the
        // icon of the item now bound to it.
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.interest_book_iv));
    }
}
