/*
 * Binds BookBean entries to item_book_list_on_tag rows. Each row shows the book details plus a
 * one-based rank number taken from the row's adapter position, and LoadMoreModule adds load-more
 * support.
 */
package com.belromex.bookcity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookListOnTagAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> implements LoadMoreModule {

    public BookListOnTagAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_book_list_on_tag, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // The rank text is the position plus one. Positions 0 to 2 are red and later ones use the
        // hint color, so position 0 reads "1" in red and position 5 reads "6" in the hint color.
        // The type line uses the same bullet format as the other book adapters.
        holder.setText(R.id.book_name_tv, item.getName())
                .setText(R.id.book_desc_tv, item.getIntroduction())
                .setText(R.id.book_type_tv, MessageFormat.format("{0} \u2022 {1}", item.getCategory_short_name(), (item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize))))
                .setText(R.id.book_num_tv, item.getLength())
                .setText(R.id.num_book_tv, String.valueOf(holder.getAdapterPosition() + 1))
                .setTextColorRes(R.id.num_book_tv, holder.getAdapterPosition() < 3 ? R.color.red : R.color.font_hint)
        ;
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.book_iv));

    }

}
