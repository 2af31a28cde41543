/*
 * Shows the user's vote records as a paged list under a header that holds the ticket total and a
 * list of vote remarks. initOther builds the header and both adapters, and initListeners hooks
 * pull-to-refresh and load-more onto them, so it needs initOther to have run first. Refresh and
 * retry reset the presenter's paging and load again. The presenter reports back through showVotes,
 * showVoteRemarks, finishRefresh and loadMoreFail, and showVotes reads the presenter's running
 * item count and page state to decide how each page is shown.
 */
package com.belromex.account.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.adapter.MyVoteAdapter;
import com.belromex.account.adapter.VoteRemarkAdapter;
import com.belromex.account.bean.VoteBean;
import com.belromex.account.bean.VoteRemarkBean;
import com.belromex.account.presenter.MyVotePresenter;
import com.belromex.account.presenter.contract.MyVoteContract;
import com.belromex.base.base.BaseActivity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的投票
 */
@Route(extras = 1, path = "/account/myVote")
public class MyVoteActivity extends BaseActivity<MyVotePresenter> implements MyVoteContract.View {
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;

    public TextView voteTotalTv;
    public RecyclerView remarkRecycler;

    public MyVoteAdapter myVoteAdapter;
    public VoteRemarkAdapter voteRemarkAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vote;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Pull-to-refresh takes the same path as retry, so it also restarts paging.
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // 加载更多
        myVoteAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadVotes());
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("月票").setupToolbar();

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // The header is inflated with no parent and handed to the adapter below as its header row.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_my_vote, null);
        voteTotalTv = headerView.findViewById(R.id.vote_total_tv);
        remarkRecycler = headerView.findViewById(R.id.remark_recycler);
        remarkRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The ticket total comes from the cached user info and is set only here, not on refresh.
        voteTotalTv.setText(userDao.getUserInfo().getTicket());

        myVoteAdapter = new MyVoteAdapter(null);
        myVoteAdapter.addHeaderView(headerView);
        recycler_view.setAdapter(myVoteAdapter);

        voteRemarkAdapter = new VoteRemarkAdapter(null);
        remarkRecycler.setAdapter(voteRemarkAdapter);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Paging is reset before the load so the request starts again from the first page.
        presenter.resetPaging();
        presenter.loadVotes();
    }

    @Override
    public void finishRefresh() {
        // Stops the spinner only when a pull-to-refresh is showing, so calls that follow a
        // load-more change nothing.
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        // Failure is reported only while a load-more is pending; otherwise the call does nothing.
        if (myVoteAdapter.getLoadMoreModule().isLoading())
            myVoteAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showVotes(@Nullable List<VoteBean> voteBeans) {
        if (voteBeans != null && !voteBeans.isEmpty()) {
            // The page size is counted before the branch, so the presenter's checks below run with
            // this page included.
            presenter.addCount(voteBeans.size());

            // isWithinLimit chooses setList or addData, and hasNextPage chooses loadMoreComplete or
            // loadMoreEnd, which gives four combinations.
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                myVoteAdapter.setList(voteBeans);
                myVoteAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                myVoteAdapter.setList(voteBeans);
                myVoteAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                myVoteAdapter.addData(voteBeans);
                myVoteAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                myVoteAdapter.addData(voteBeans);
                myVoteAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty or null page shows the empty status (code 2) only when no items have been
            // counted yet; an empty later page leaves the rows already shown.
            if (presenter.getCurrentCount() < 1)
                showStatus(2);
        }
    }

    @Override
    public void showVoteRemarks(@Nullable List<VoteRemarkBean> remarkBeans) {
        // Remarks replace the whole remark list on each call rather than being paged.
        voteRemarkAdapter.setList(remarkBeans);
    }
}
