/*
 * Binds search results to the same item_hot_book rows as HotBookAdapter, marking the keyword in
 * each name and introduction through TextUtil.highlight; LoadMoreModule lets results page in at
 * the list's end.
 */
package com.belromex.common.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.bean.BookBean;
import com.belromex.base.util.TextUtil;
import com.belromex.common.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> implements LoadMoreModule {
    public String keyword;

    public SearchBookAdapter(@Nullable List<BookBean> data) {
        super(R.layout.item_hot_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookBean item) {
        // The keyword check is made per field, so with a null or empty keyword the raw name and
        // introduction are shown; the type line joins the category and the end or serialize text
        // with a bullet.
        holder.setText(R.id.book_name_tv, TextUtils.isEmpty(keyword) ? item.getName() : TextUtil.highlight(item.getName(), keyword))
                .setText(R.id.book_desc_tv, TextUtils.isEmpty(keyword) ? item.getIntroduction() : TextUtil.highlight(item.getIntroduction(), keyword))
                .setText(R.id.book_type_tv, MessageFormat.format("{0} • {1}", item.getCategory_short_name(), item.is_finished() ? getContext().getString(R.string.end) : getContext().getString(R.string.serialize)))
                .setText(R.id.book_num_tv, item.getLength());
        ImageLoadUtil.loadImage(item.getIcon(), holder.getView(R.id.book_iv));
    }

    /**
     * Only stores the keyword; rows already bound keep their old highlighting until they are bound
     * again.
     */
    public void setKeyword(String key){
        this.keyword = key;
    }
}
