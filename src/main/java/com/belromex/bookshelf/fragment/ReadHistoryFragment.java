/*
 * Lists the read history in pages: the presenter keeps the count of loaded entries and the paging
 * state, and the fragment asks it whether a page starts the list and whether more remain.
 * Pull-to-refresh, a deleted entry and the shelf or login bus events all call onRetryClick, which
 * resets paging and loads from the start. Scrolling to the end calls loadReadHistory without a
 * reset, so the next page is appended. Adding a book to the shelf posts the shelf update event,
 * and this fragment's subscription then reloads it.
 */
package com.belromex.bookshelf.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belromex.base.base.BaseFragment;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.bookshelf.R;
import com.belromex.bookshelf.R2;
import com.belromex.bookshelf.adapter.ReadHistoryAdapter;
import com.belromex.bookshelf.presenter.ReadHistoryPresenter;
import com.belromex.bookshelf.presenter.contract.ReadHistoryContract;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 阅读历史: the books read, newest first, 20 per page.
 */
public class ReadHistoryFragment extends BaseFragment<ReadHistoryPresenter> implements ReadHistoryContract.View {

    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.history_recycler)
    public RecyclerView history_recycler;

    public ReadHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_read_history;
    }

    @Override
    public void initViews() {
        super.initViews();
        history_recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReadHistoryAdapter(null);
        // The adapter starts with no data; the first showReadHistory fills it.
        history_recycler.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // No reset here, so the presenter continues from where the count stands.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadReadHistory());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            BookShelfBean bean = (BookShelfBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", bean.getBook_id()));
        });
        // A long press deletes the entry from the history.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Deletion uses the history entry's getId, while opening and adding use getBook_id.
            presenter.deleteReadHistoryItem(((BookShelfBean) adapter.getData().get(position)).getId());
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
        // "加入书架" adds the book; a book already on the shelf does nothing.
        adapter.addChildClickViewIds(R.id.join_shelf_tv);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            BookShelfBean bean = (BookShelfBean) adapter.getData().get(position);
            if (!bean.is_add()) presenter.addBookShelf(bean.getBook_id());
        });

        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(commonEvent -> {
            if (commonEvent.getTag().equals("app_book_shelf_update_data")
                    || commonEvent.getTag().equals("app_user_login_update_data")) {
                onRetryClick();
            }
        }));
    }

    /**
     * Starts again from the first page.
     */
    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // The reset has to come first, or the reload would be treated as a later page and appended
        // to the old entries.
        presenter.resetPaging();
        presenter.loadReadHistory();
    }

    @Override
    public void showLoading() {
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // A load-more still pending when loading ends is marked failed; showReadHistory closes a
        // successful one itself with loadMoreComplete or loadMoreEnd.
        if (adapter.getLoadMoreModule().isLoading()) adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * The first page replaces the list (an empty one clears it), later pages are appended.
     */
    @Override
    public void showReadHistory(@Nullable List<BookShelfBean> list) {
        if (list == null || list.isEmpty()) {
            // A count below 1 means nothing has been loaded yet, so an empty first page clears the
            // list, while an empty later page keeps the loaded entries.
            if (presenter.getCurrentCount() < 1) adapter.setList(list);
            adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // The count grows before isWithinLimit is asked, so the check sees this page: after a
        // reset, a first page of 20 moves the count from 0 to 20 before the choice between
        // replacing and appending.
        presenter.addCount(list.size());
        if (presenter.isWithinLimit()) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // loadMoreEnd stops further load-more calls until the next reset reload.
        if (presenter.hasNextPage()) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // A deleted entry shifts the paging, so the list restarts from the first page.
        onRetryClick();
    }

    /**
     * The book is now on the shelf: both pages reload.
     */
    @Override
    public void onAddBookShelfSuccess() {
        RxBus.getInstance().post(new CommonEvent("app_book_shelf_update_data"));
    }
}
