/*
 * Binds each BookBean to an item_hot_books cell that shows only its name and cover image.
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

public class HotBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

    public HotBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_hot_books, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // Unlike the list adapters, this cell shows no introduction, category or length; the icon
        // goes to ImageLoadUtil.loadImage with hot_book_iv.
        holder.setText(R.id.hot_book_name_tv, item.getName());
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.hot_book_iv));
    }
}
