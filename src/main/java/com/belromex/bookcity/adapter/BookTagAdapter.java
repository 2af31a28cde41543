/*
 * Shows BookCatBean tags as checkboxes whose checked state mirrors each bean's selected flag.
 * selectPosition moves the single selection by flipping two flags and rebinding both rows, and
 * selectedPosition remembers the current one.
 */
package com.belromex.bookcity.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookCatBean;
import com.belromex.bookcity.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookTagAdapter extends BaseQuickAdapter<BookCatBean, BaseViewHolder> {

    public int selectedPosition = 0;

    public BookTagAdapter(@Nullable List<BookCatBean> data) {
        super(R.layout.item_book_tag, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookCatBean item) {
        CheckBox cb = holder.getView(R.id.tag_cb);
        cb.setText(item.getName().trim());
        cb.setChecked(item.isSelected());
    }

    /**
     * 清除选择
     */
    public void clearSelection() {
        // Resets only the index; the selection flags on the beans are left unchanged.
        selectedPosition = 0;
    }

    /**
     * 选中需要并刷新
     */
    public void selectPosition(int newPosition) {
        List<BookCatBean> bookCatBeans = getData();
        // Both indices must lie within getData(). Choosing the current index clears and then sets
        // the same flag, so that item stays selected.
        bookCatBeans.get(selectedPosition).setSelected(false);
        notifyItemChanged(selectedPosition);
        bookCatBeans.get(newPosition).setSelected(true);
        notifyItemChanged(newPosition);
        selectedPosition = newPosition;
    }
}
