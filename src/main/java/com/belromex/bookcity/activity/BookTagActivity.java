/*
 * Shows a paged list of books for one tag, given by pageType and a string requestId, with
 * pull-to-refresh and a tap that opens a book's detail page. initOther builds the adapter that
 * initListeners and the view callbacks then use, so it must have run first. Refresh and retry
 * reset paging before loadTagBooks, while load-more only fetches the next batch. Results arrive in
 * showBooks, where the presenter's running count chooses between replacing and appending.
 */
package com.belromex.bookcity.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.R;
import com.belromex.bookcity.R2;
import com.belromex.bookcity.adapter.BookListOnTagAdapter;
import com.belromex.bookcity.presenter.BookTagPresenter;
import com.belromex.bookcity.presenter.contract.BookTagContract;
import com.belromex.framework.util.ARouterParams;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 标签书籍页面
 */
@Route(path = "/bookCity/bookTag")
public class BookTagActivity extends BaseActivity<BookTagPresenter> implements BookTagContract.View {

    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.book_recycler)
    public RecyclerView book_recycler;

    @Autowired(name = "pageName")
    public String pageName;
    /**
     * Unlike the int requestId of the other book pages, this one is a string, and it is passed as
     * it stands to loadTagBooks.
     */
    @Autowired(name = "requestId")
    public String requestId;
    @Autowired(name = "pageType")
    public String pageType;

    /**
     * This is null until initOther runs.
     */
    public BookListOnTagAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_tag;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        presenter.resetPaging();
        // Reset comes first, so the reload is made from the reset paging state and does not follow
        // the batches already shown.
        presenter.loadTagBooks(pageType, requestId);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A swipe takes the same reset-and-reload path as the retry button.
        swipe_refresh.setOnRefreshListener(() -> onRetryClick());

        // This carries the same tag arguments as the first load, and paging is not reset here.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadTagBooks(pageType, requestId));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            final BookBean item = (BookBean) adapter.getData().get(position);
            // The tapped book's id is sent to the detail page as requestId.
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", item.getId()));
        });
    }


    @Override
    public void initOther() {
        super.initOther();

        toolbarUtil.setTitle(pageName).setupToolbar();

        book_recycler.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts empty. showBooks fills it.
        adapter = new BookListOnTagAdapter(null);

        book_recycler.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // Only a running refresh spinner is stopped. No spinner is started.
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // A pending load-more is turned into a failure footer. Without one, nothing happens.
        if (adapter.getLoadMoreModule().isLoading()) adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showBooks(@Nullable List<BookBean> booksTag) {
        // A null or empty batch shows status 2 only while the running count is below 1. An empty
        // later batch leaves the shown list as it is.
        if (booksTag == null || booksTag.isEmpty()) {
            //并且第一页时已无数据
            if (presenter.getCurrentCount() < 1) showStatus(2);
        } else {
            //累加个数
            presenter.addCount(booksTag.size());
            //个数小于page size并且有下一页
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                // While the running count is still within the limit after this batch is added, the
                // batch replaces the whole list.
                adapter.setList(booksTag);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else
                //个数小于page size并且没有下一页
                if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                    adapter.setList(booksTag);
                    // The batch is shown and no further load-more calls are made.
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else
                    //个数大于page size并且有下一页
                    if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                        // Once the count is past the limit, batches are appended below the rows
                        // already shown.
                        adapter.addData(booksTag);
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    //个数大于page size并且没有下一页
                    else {
                        adapter.addData(booksTag);
                        // The last batch is appended and load-more is switched off.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
        }
    }
}
