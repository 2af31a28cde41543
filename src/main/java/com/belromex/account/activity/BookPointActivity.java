/*
 * Lists book-point records in a RecyclerView with pull-to-refresh and load-more. The paging state
 * lives in the presenter: a retry or a pull resets it and loads again, while load-more only asks
 * for the next page. showBookPoints asks the presenter for the running count, whether to replace
 * or append, and whether another page follows. pointAdapter is created in initOther and used in
 * initListeners, so initListeners relies on initOther having run first.
 */
package com.belromex.account.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.adapter.BookPointAdapter;
import com.belromex.account.bean.BookPointBean;
import com.belromex.account.presenter.BookPointPresenter;
import com.belromex.account.presenter.contract.BookPointContract;
import com.belromex.base.base.BaseActivity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 书券明细
 */
@Route(extras = 1, path = "/account/bookPoint")
public class BookPointActivity extends BaseActivity<BookPointPresenter> implements BookPointContract.View {
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Null until initOther creates it with a null initial list.
     */
    public BookPointAdapter pointAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_point;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // A pull-to-refresh takes the same path as a retry, so paging is reset before the load.
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // 加载更多
        pointAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadBookPoints());
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("书券明细").setupToolbar();

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        pointAdapter = new BookPointAdapter(null);
        recycler_view.setAdapter(pointAdapter);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Paging is reset first so the request starts again from the presenter's first page.
        presenter.resetPaging();
        presenter.loadBookPoints();
    }

    @Override
    public void finishRefresh() {
        // Guarded so that a load not started by a pull leaves the spinner as it is.
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        // Only a load-more that is in progress is switched to its failed state. Otherwise nothing
        // changes.
        if (pointAdapter.getLoadMoreModule().isLoading())
            pointAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showBookPoints(@Nullable List<BookPointBean> pointBeans) {
        // The first page replaces the rows, later pages are appended; an empty first page shows
        // the empty status.
        if (pointBeans != null && !pointBeans.isEmpty()) {
            // The count is added before isWithinLimit is asked, so that check already includes
            // this page's rows.
            presenter.addCount(pointBeans.size());
            if (presenter.isWithinLimit()) {
                pointAdapter.setList(pointBeans);
            } else {
                pointAdapter.addData(pointBeans);
            }
            // loadMoreComplete keeps the load-more footer ready for the next page. loadMoreEnd
            // stops any further load-more calls.
            if (presenter.hasNextPage()) {
                pointAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                pointAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // A null or empty page that comes after rows were shown leaves those rows as they are.
            // Status 2 appears only when nothing has been counted yet.
            if (presenter.getCurrentCount() < 1)
                showStatus(2);
        }
    }
}
