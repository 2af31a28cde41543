/*
 * Shows the user's recharge records as a paged list with pull-to-refresh. initOther creates the
 * adapter and initListeners attaches load-more to it, so initListeners needs initOther to have run
 * first. Refresh and retry reset the presenter's paging and load again. Each page comes back
 * through showRechargeRecords, which updates the presenter's item count and then uses its limit
 * and next-page checks to replace or append rows.
 */
package com.belromex.account.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.adapter.RechargeRecordAdapter;
import com.belromex.account.bean.RechargeRecordBean;
import com.belromex.account.presenter.RechargeRecordPresenter;
import com.belromex.account.presenter.contract.RechargeRecordContract;
import com.belromex.base.base.BaseActivity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 充值记录
 */
@Route(extras = 1, path = "/account/rechargeRecord")
public class RechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements RechargeRecordContract.View {
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;

    public RechargeRecordAdapter recordAdapter;
    public List<String> recordItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Pull-to-refresh goes through onRetryClick, so it also resets paging.
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // 加载更多
        recordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadRechargeRecords());
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("充值记录").setupToolbar();

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data, and rows arrive through showRechargeRecords.
        recordAdapter = new RechargeRecordAdapter(null);
        recycler_view.setAdapter(recordAdapter);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Paging is reset before the load so the request starts again from the first page.
        presenter.resetPaging();
        presenter.loadRechargeRecords();
    }

    @Override
    public void finishRefresh() {
        // Stops the refresh spinner only when one is showing.
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        // Reports a failure only while a load-more request is pending.
        if (recordAdapter.getLoadMoreModule().isLoading())
            recordAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showRechargeRecords(@Nullable List<RechargeRecordBean> recordBeans) {
        if (recordBeans != null && !recordBeans.isEmpty()) {
            // The page size is counted before the branch, so the presenter's checks below see it.
            presenter.addCount(recordBeans.size());

            // isWithinLimit chooses setList or addData, and hasNextPage chooses loadMoreComplete or
            // loadMoreEnd.
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                recordAdapter.setList(recordBeans);
                recordAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                recordAdapter.setList(recordBeans);
                recordAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                recordAdapter.addData(recordBeans);
                recordAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                recordAdapter.addData(recordBeans);
                recordAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty or null page shows the empty status (code 2) only if nothing has been
            // counted yet; an empty later page keeps the rows already shown.
            if (presenter.getCurrentCount() < 1)
                showStatus(2);
        }
    }
}
