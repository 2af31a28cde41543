/*
 * Binds each BookBean to an item_popular_book cell showing just its name and cover image.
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

public class PopularBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
    public PopularBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_popular_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // Shows the same two fields as HotBookAdapter, but uses item_popular_book with
        // popular_book_ view IDs; the cover goes to ImageLoadUtil.loadImage.
        holder.setText(R.id.popular_book_name_tv, item.getName());
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.popular_book_iv));
    }
}
