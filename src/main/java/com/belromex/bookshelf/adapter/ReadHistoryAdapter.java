/*
 * Fills each reading-history row with the name, the cover, the read time as supplied, and a shelf
 * button whose look reflects whether the book is already on the shelf.
 */
package com.belromex.bookshelf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.bookshelf.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReadHistoryAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> implements LoadMoreModule {
    public ReadHistoryAdapter(@Nullable List<BookShelfBean> data) {
        super(R.layout.item_read_history, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BookShelfBean item) {
        // is_add drives the text, colour and background together: true gives the grey in-shelf
        // style and false the red join style, so changing one branch means changing all three.
        helper.setText(R.id.book_name_tv,item.getBook_name())
                .setText(R.id.date_tv,item.getRead_time())
                .setText(R.id.join_shelf_tv,item.is_add()? getContext().getString(R.string.in_book_shelf):getContext().getString(R.string.join_book_shelf))
                .setTextColorRes(R.id.join_shelf_tv,item.is_add()?R.color.font_hint:R.color.red)
                .setBackgroundResource(R.id.join_shelf_tv,item.is_add()?R.drawable.bg_stroke_grey:R.drawable.bg_stroke_red);
        ImageLoadUtil.loadImage(item.getIcon(),helper.getView(R.id.book_img_iv));
    }
}
