/*
 * Fills each row of the list-style bookshelf with the name and cover, a line joining the update
 * time and the latest chapter title, and an author line carrying the reading status.
 */
package com.belromex.bookshelf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.bookshelf.R;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.TimeUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BookShelfLinearAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> implements LoadMoreModule {

    public BookShelfLinearAdapter(@Nullable List<BookShelfBean> data) {
        super(R.layout.item_book_shelf_linear, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BookShelfBean item) {
        // The parsed millis are turned back into a string because the TimeUtil day and hour
        // helpers take the timestamp as text.
        long update_time = TimeUtil.parseDateTimeToMillis(item.getUpdate_time());
        int day = TimeUtil.daysUntil(String.valueOf(update_time));
        String time;
        // Math.abs makes the check ignore the sign of the difference, so a gap of one day or more
        // in either direction shows a formatted date.
        if (Math.abs(day) >= 1) {
            time = TimeUtil.formatDate(String.valueOf(update_time));
        } else {
            // Less than a day old: show hours
            int hour = TimeUtil.hoursUntil(String.valueOf(update_time));
            // For example, with day 0, an hour difference of either -3 or 3 shows "3小时前", three
            // hours ago.
            time =  Math.abs(hour) + "小时前";
        }

        helper.setText(R.id.book_name_tv,item.getBook_name())
                .setText(R.id.book_tip_tv,MessageFormat.format("{0}  |  {1}",time,item.getLast_section_title()))
                .setGone(R.id.more_iv,!BaseApplication.userDao.isLogin());
        ImageLoadUtil.loadImage(item.getIcon(),helper.getView(R.id.book_img));
        // Uses the same status mapping as the grid cell, with each value prefixed by the author
        // and a separator.
        if ("1".equals(item.getRead_status())) {
            helper.setText(R.id.book_author_tv, MessageFormat.format("{0}  |  {1}章未读", item.getAuthor(), item.getUnread()));
        } else  if ("2".equals(item.getRead_status())) {
            helper.setText(R.id.book_author_tv, MessageFormat.format("{0}  |  {1}", item.getAuthor(), "已读至最新"));
        }  else {
            helper.setText(R.id.book_author_tv, MessageFormat.format("{0}  |  {1}", item.getAuthor(), "未读过"));
        }
    }
}
