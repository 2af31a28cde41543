package com.belromex.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belromex.account.R;
import com.belromex.account.bean.BookPointBean;
import com.belromex.framework.util.TimeUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One line of the 书券 ledger per row: where it came from, the amount (credits with "+"), when, and
 * how long it lasts; pages through LoadMoreModule.
 */
public class BookPointAdapter extends BaseQuickAdapter<BookPointBean, BaseViewHolder> implements LoadMoreModule {

    public BookPointAdapter(@Nullable List<BookPointBean> data) {
        super(R.layout.item_book_point, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookPointBean bean) {
        // Only an amount starting with "-" counts as spent and is shown unchanged; any other
        // amount, null included, gets a "+" in front.
        boolean spent = bean.getAmount() != null && bean.getAmount().startsWith("-");
        // expire_time is in seconds, like dateline; without it the line says what expire_desc says.
        String expire = bean.getExpire_time() == null ? bean.getExpire_desc()
                : MessageFormat.format("{0} {1}", bean.getExpire_desc(), TimeUtil.formatDate(bean.getExpire_time() + "000"));
        // The remark is shown when present, otherwise the source. Dateline is in seconds, and
        // appending "000" gives milliseconds, e.g. 90 becomes 90000.
        holder.setText(R.id.point_source_tv, bean.getRemark() != null ? bean.getRemark() : bean.getSource())
                .setText(R.id.point_amount_tv, spent ? bean.getAmount() : "+" + bean.getAmount())
                .setText(R.id.point_time_tv, TimeUtil.formatDateTime(bean.getDateline() + "000"))
                .setText(R.id.point_expire_tv, expire);
    }
}
