/*
 * Shows BooksForCatBean categories as checkboxes, each checked from its bean's selected flag. One
 * selection is kept through selectPosition, which clears the old flag, sets the new one and
 * rebinds both rows.
 */
package com.belromex.bookcity.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.bookcity.R;
import com.belromex.bookcity.bean.BooksForCatBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CatAdapter extends BaseQuickAdapter<BooksForCatBean, BaseViewHolder> {

    /**
     * The index starts at 0, so the first selectPosition call clears item 0 whether or not it was
     * flagged.
     */
    public int selectedPosition = 0;

    public CatAdapter(@Nullable List<BooksForCatBean> data) {
        super(R.layout.item_cat, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BooksForCatBean item) {
        CheckBox cb = holder.getView(R.id.cat_cb);
        cb.setText(item.getName());
        cb.setChecked(item.isSelected());
    }

    /**
     * 选中需要并刷新
     */
    public void selectPosition(int newPosition) {
        List<BooksForCatBean> bookCatBeans = getData();
        // Both indices must lie within getData().
        bookCatBeans.get(selectedPosition).setSelected(false);
        notifyItemChanged(selectedPosition);
        bookCatBeans.get(newPosition).setSelected(true);
        notifyItemChanged(newPosition);
        selectedPosition = newPosition;
    }
}
