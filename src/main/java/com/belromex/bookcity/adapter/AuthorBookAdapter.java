/*
 * Binds BookBean entries to item_author_book rows in a list that can page in more data. Each row
 * shows the name, the introduction, a category-and-status line, the length value and the cover
 * image.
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

/**
 * Implementing LoadMoreModule turns on the list library's load-more support for this adapter.
 */
public class AuthorBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> implements LoadMoreModule {

    public AuthorBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_author_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {

        // The type line joins the category short name and a status string with a bullet. For
        // example, category "X" with is_finished true gives "X • " followed by the R.string.end
        // text.
        holder.setText(R.id.book_name_tv, item.getName())
                .setText(R.id.book_desc_tv, item.getIntroduction())
                .setText(R.id.book_type_tv, MessageFormat.format("{0} \u2022 {1}", item.getCategory_short_name(), (item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize))))
                .setText(R.id.book_num_tv, item.getLength());
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.book_iv));
    }
}
