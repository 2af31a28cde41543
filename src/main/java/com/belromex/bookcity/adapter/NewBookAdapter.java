/*
 * Binds each BookBean to an item_new_book row showing the name, introduction, length and cover,
 * with no category or status line.
 */
package com.belromex.bookcity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
    public NewBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_new_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // The length value is set directly as text into new_book_len_tv, as the other book
        // adapters do.
        holder.setText(R.id.new_book_name_tv, item.getName())
                .setText(R.id.new_book_desc_tv, item.getIntroduction())
                .setText(R.id.new_book_len_tv, item.getLength());
        // The cover is loaded into new_book_iv through ImageLoadUtil.loadImage.
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.new_book_iv));
    }
}
