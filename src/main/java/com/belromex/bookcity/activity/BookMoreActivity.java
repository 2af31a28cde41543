/*
 * Shows a paged list of books for one page type and request id, with pull-to-refresh and a tap
 * that opens a book's detail page. The intent extras fill pageName, pageType and requestId before
 * use. Listeners and callbacks all use the adapter that initOther creates, so initOther must have
 * run first. Refresh and retry reset the presenter's paging and reload. Scrolling to the end asks
 * for the next batch. Every batch comes back through showBooks, which uses the presenter's running
 * count to replace or append rows and to decide whether more can load.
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
import com.belromex.bookcity.adapter.BookMoreAdapter;
import com.belromex.bookcity.presenter.BookMorePresenter;
import com.belromex.bookcity.presenter.contract.BookMoreContract;
import com.belromex.framework.util.ARouterParams;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 书籍更多页面
 */
@Route(path = "/bookCity/bookMore")
public class BookMoreActivity extends BaseActivity<BookMorePresenter> implements BookMoreContract.View {

    @Autowired(name = "pageName")
    public String pageName;
    @Autowired(name = "pageType")
    public String pageType;
    /**
     * Stays 0 when the launching intent carries no requestId extra, and is passed unchanged to
     * every loadMoreBooks call.
     */
    @Autowired(name = "requestId")
    public int requestId;

    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.book_recycler)
    public RecyclerView book_recycler;


    /**
     * This is null until initOther assigns it, so the listeners and view callbacks below fail if
     * they run before initOther.
     */
    public BookMoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_more;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Paging is reset before the load, so the reload is made from the reset paging state and
        // does not follow the pages already loaded.
        presenter.resetPaging();
        presenter.loadMoreBooks(pageType, requestId);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh goes through the retry path, so a swipe also resets paging and reloads.
        swipe_refresh.setOnRefreshListener(() -> onRetryClick());

        // Load-more does not reset paging. It only asks for the next batch with the same type and
        // id.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadMoreBooks(pageType, requestId));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is read from the adapter passed to the listener and cast to BookBean, and
            // its id goes to the detail route as requestId.
            final BookBean item = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", item.getId()));
        });
    }


    @Override
    public void initOther() {
        super.initOther();

        toolbarUtil.setTitle(pageName).setupToolbar();

        book_recycler.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no data. showBooks later fills it with setList on the replacing
        // branches or addData on the appending ones.
        adapter = new BookMoreAdapter(null);

        book_recycler.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // This shows no indicator of its own. It only stops a running refresh spinner.
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // A load-more still in progress is marked failed so its footer can be retried. If none is
        // in progress, nothing changes.
        if (adapter.getLoadMoreModule().isLoading()) adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * An empty or null result shows status 2 only while nothing has been counted yet, so an empty
     * later page leaves the list as it is. Otherwise the running count decides between setList and
     * addData, and hasNextPage decides between loadMoreComplete and loadMoreEnd.
     */
    @Override
    public void showBooks(@Nullable List<BookBean> books) {
        //如果数据为空
        if (books == null || books.isEmpty()) {
            //并且第一页时已无数据
            if (presenter.getCurrentCount() < 1) showStatus(2);
        } else {
            //累加个数
            presenter.addCount(books.size());
            //个数小于page size并且有下一页
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                // The setList branches run while isWithinLimit holds after adding this page's size;
                // the addData branches run once it no longer holds.
                adapter.setList(books);
                // loadMoreComplete lets the load-more listener fire again when the user reaches
                // the end.
                adapter.getLoadMoreModule().loadMoreComplete();
            } else
                //个数小于page size并且没有下一页
                if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                    adapter.setList(books);
                    // loadMoreEnd stops further load-more requests for this list.
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else
                    //个数大于page size并且有下一页
                    if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                        adapter.addData(books);
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    //个数大于page size并且没有下一页
                    else {
                        adapter.addData(books);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
        }
    }
}
