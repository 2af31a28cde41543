/*
 * Binds BookBean entries to item_book_more rows with the same fields as the other book list
 * adapters: name, introduction, category and status, length, and cover. LoadMoreModule lets the
 * list page in more entries.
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

public class BookMoreAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> implements LoadMoreModule {

    public BookMoreAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_book_more, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {

        // The status half is R.string.end when is_finished is true and R.string.serialize
        // otherwise, joined to the category short name by a bullet.
        holder.setText(R.id.book_name_tv, item.getName())
                .setText(R.id.book_desc_tv, item.getIntroduction())
                .setText(R.id.book_type_tv, MessageFormat.format("{0} \u2022 {1}", item.getCategory_short_name(), (item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize))))
                .setText(R.id.book_num_tv, item.getLength());
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.book_iv));
    }
}
