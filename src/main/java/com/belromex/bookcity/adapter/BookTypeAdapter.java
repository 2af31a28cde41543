/*
 * Lists BookTypeBean entries with one highlighted entry. convert draws the selected state from
 * each bean's flag, and selectPosition moves that flag from selectedPosition to a new index and
 * rebinds both rows.
 */
package com.belromex.bookcity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.bookcity.R;
import com.belromex.bookcity.bean.BookTypeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookTypeAdapter extends BaseQuickAdapter<BookTypeBean, BaseViewHolder> {

    public int selectedPosition = 0;

    public BookTypeAdapter(@Nullable List<BookTypeBean> data) {
        super(R.layout.item_book_type, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookTypeBean item) {

        // A selected row shows select_tag_view on the ac_background color; other rows hide it and
        // use white.
        holder.setText(R.id.type_tv, item.getName())
                .setGone(R.id.select_tag_view, !item.isSelected())
                .setBackgroundResource(R.id.type_tv, item.isSelected() ? R.color.ac_background : R.color.white)
        ;
    }

    /**
     * 选中需要并刷新
     */
    public void selectPosition(int newPosition) {
        List<BookTypeBean> bookTypeBeans = getData();
        // For example, with 0 selected, selectPosition(3) unsets item 0, sets item 3, rebinds both
        // rows and stores 3.
        bookTypeBeans.get(selectedPosition).setSelected(false);
        notifyItemChanged(selectedPosition);
        bookTypeBeans.get(newPosition).setSelected(true);
        notifyItemChanged(newPosition);
        selectedPosition = newPosition;
    }
}
