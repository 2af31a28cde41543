/*
 * Binds BookBean entries into the same item_choice_book layout and view IDs as ChoiceBookAdapter.
 * Unlike that adapter, it does not implement LoadMoreModule.
 */
package com.belromex.bookcity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FinishBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

    public FinishBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_choice_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // The status text is R.string.end for finished books and R.string.serialize otherwise,
        // placed after the category short name and a bullet.
        holder.setText(R.id.choice_book_name_tv, item.getName())
                .setText(R.id.choice_book_desc_tv, item.getIntroduction())
                .setText(R.id.choice_book_type_tv, MessageFormat.format("{0} \u2022 {1}", item.getCategory_short_name(), (item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize))))
                .setText(R.id.choice_book_num_tv, item.getLength());
        // The cover loads into choice_book_iv through ImageLoadUtil.loadImage.
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.choice_book_iv));
    }
}
