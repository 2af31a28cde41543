/*
 * Screen listing an author's books under a header that shows the avatar and the pageName it was
 * opened with. initOther builds the header and adapter, and initListeners then attaches to
 * bookAdapter, so initOther has to run first. Paging state lives in the presenter. Retry and
 * pull-to-refresh reset it and ask for the first page, load-more asks for the next one, and
 * showAuthorBooks merges each result into the adapter.
 */
package com.belromex.bookcity.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.base.widget.CircleImageView;
import com.belromex.bookcity.R;
import com.belromex.bookcity.R2;
import com.belromex.bookcity.adapter.AuthorBookAdapter;
import com.belromex.bookcity.presenter.AuthorBookPresenter;
import com.belromex.bookcity.presenter.contract.AuthorBookContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.ARouterParams;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Route(path = "/bookCity/authorBook")
public class AuthorBookActivity extends BaseActivity<AuthorBookPresenter> implements AuthorBookContract.View {
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.book_recycler)
    public RecyclerView book_recycler;

    /**
     * Used both as the toolbar title and header name and as the key passed to loadAuthorBooks.
     */
    @Autowired(name = "pageName")
    public String pageName;

    /**
     * Header views are found in the inflated header rather than bound, so they are only set once
     * initOther has run.
     */
    public CircleImageView avatarView;
    public TextView nameView;
    public AuthorBookAdapter bookAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_book;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Paging is reset before the request so the presenter starts again from the first page.
        presenter.resetPaging();
        presenter.loadAuthorBooks(pageName);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh goes through the retry path, so it also resets paging.
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // Load-more does not reset paging, so the presenter carries on from the last page it
        // returned.
        bookAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadAuthorBooks(pageName));
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookBean bookBean = (BookBean) adapter.getData().get(position);
            // Opens the detail screen with the tapped book's id passed as requestId.
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", bookBean.getId()));
        });
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle(pageName).setupToolbar();

        book_recycler.setLayoutManager(new LinearLayoutManager(context));
        // Inflated with no parent; addHeaderView below attaches it to the list.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_author_header, null);
        avatarView = headView.findViewById(R.id.avatar_iv);
        nameView = headView.findViewById(R.id.name_tv);
        nameView.setText(pageName);
        // Starts with no data; the first page arrives through showAuthorBooks.
        bookAdapter = new AuthorBookAdapter(null);
        bookAdapter.addHeaderView(headView);
        book_recycler.setAdapter(bookAdapter);
    }

    @Override
    public void showLoading() {
        // Only stops the pull-to-refresh spinner if it is spinning; nothing is started here.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {
        // A load-more still running when loading is hidden is marked as failed; otherwise nothing
        // happens.
        if (bookAdapter.getLoadMoreModule().isLoading()) {
            bookAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showAuthorBooks(@Nullable List<BookBean> books, @Nullable String avaUrl) {
        // The avatar request is made before the list is checked, so it happens for empty pages
        // too.
        ImageLoadUtil.loadImageWithContext(context, avaUrl, avatarView);
        // While isWithinLimit holds the page replaces the list (setList), after that it is appended
        // (addData); hasNextPage then picks loadMoreComplete or loadMoreEnd.
        if (books != null && !books.isEmpty()) {
            // Adds this page's size to the presenter's running count before the paging checks
            // below are made.
            presenter.addCount(books.size());
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                bookAdapter.setList(books);
                bookAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                bookAdapter.setList(books);
                bookAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                bookAdapter.addData(books);
                bookAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                bookAdapter.addData(books);
                bookAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else if (presenter.getCurrentCount() < 1) {
            // No books on this call and none received before, so status 2 is shown in place of the
            // list. An empty later page leaves the books already listed.
            showStatus(2);
        }
    }
}
