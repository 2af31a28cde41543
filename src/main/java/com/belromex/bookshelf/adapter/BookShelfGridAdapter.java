/*
 * Fills each grid cell of the bookshelf with a book's name, cover and a reading-status line, and
 * hides the more button for logged-out users.
 */
package com.belromex.bookshelf.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.bookshelf.R;
import com.belromex.framework.glide.ImageLoadUtil;

import java.text.MessageFormat;
import java.util.List;

public class BookShelfGridAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> implements  LoadMoreModule{
    public BookShelfGridAdapter(@Nullable List<BookShelfBean> data) {
        super(R.layout.item_book_shelf_grid, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookShelfBean item) {
        // setGone gets true when the user is not logged in, so the more icon appears only for
        // logged-in users.
        helper.setText(R.id.book_name_tv,item.getBook_name())
            .setGone(R.id.more_iv,!BaseApplication.userDao.isLogin());
        ImageLoadUtil.loadImage(item.getIcon(),helper.getView(R.id.book_img));
        // Status "1" shows the unread count, so 5 gives "5章未读"; "2" means read up to the latest
        // chapter; any other value, null included, shows never read.
        if ("1".equals(item.getRead_status())) {
            helper.setText(R.id.book_tip_tv, MessageFormat.format("{0}章未读", item.getUnread()));
        } else if ("2".equals(item.getRead_status())) {
            helper.setText(R.id.book_tip_tv,"已读至最新");
        } else {
            helper.setText(R.id.book_tip_tv,"未读过");
        }
    }
}
