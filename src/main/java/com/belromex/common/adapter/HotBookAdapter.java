/*
 * Binds books to item_hot_book rows showing name, introduction, a category line, length and cover
 * image; LoadMoreModule lets the list page in more books at its end.
 */
package com.belromex.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.common.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> implements LoadMoreModule {
    public HotBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_hot_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // The type line joins the short category name and a status with a bullet, e.g. an
        // unfinished book in category "Fantasy" gives "Fantasy • " followed by the serialize
        // string; finished books use the end string.
        holder.setText(R.id.book_name_tv, item.getName())
                .setText(R.id.book_desc_tv, item.getIntroduction())
                .setText(R.id.book_type_tv, MessageFormat.format("{0} • {1}", item.getCategory_short_name(), item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize)))
                .setText(R.id.book_num_tv, item.getLength());
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.book_iv));
    }
}
