/*
 * Search screen with two recyclers: a hot-book list whose header holds hot-word tags, and a
 * results list with its own header. Every fresh search, whether from a tag tap, the keyboard
 * search action or the search button, calls resetPaging before searchBooks, and load-more calls
 * searchBooks without a reset so paging continues. The presenter keeps a paging count that both
 * result callbacks feed through addCount and then consult through isWithinLimit and hasNextPage,
 * to choose between replacing or appending rows and between continuing or ending load-more.
 * showSearchResult swaps the hot list out for the results list.
 */
package com.belromex.common.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.light.android.taggroup.TagGroup;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.base.constant.Constant;
import com.belromex.common.R;
import com.belromex.common.R2;
import com.belromex.common.adapter.HotBookAdapter;
import com.belromex.common.adapter.SearchBookAdapter;
import com.belromex.common.presenter.SearchPresenter;
import com.belromex.common.presenter.contract.SearchContract;
import com.belromex.framework.util.ARouterParams;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Search screen. Before a search it lists hot books with a hot-word tag header. Results replace the
 * hot list in a second recycler.
 */
@Route(path = "/common/search")
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R2.id.header_view)
    public View header_view;
    @BindView(R2.id.search_et)
    public EditText search_et;
    @BindView(R2.id.hot_recycler)
    public RecyclerView hot_recycler;
    @BindView(R2.id.search_recycler)
    public RecyclerView search_recycler;
    /**
     * The hot adapter takes its header through setHeaderView and the search adapter through
     * addHeaderView.
     */
    public HotBookAdapter hotAdapter;
    public SearchBookAdapter searchAdapter;
    public TagGroup tagGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
        // Pads the header down by the status bar height stored in Constant.
        header_view.setPadding(0, Constant.statusBarHeight,0,0);
        hot_recycler.setLayoutManager(new LinearLayoutManager(context));
        search_recycler.setLayoutManager(new LinearLayoutManager(context));
        View headerTags = LayoutInflater.from(context).inflate(R.layout.view_search_tag, null);
        // Kept as a field so showHotWords can fill the tags after the header has been handed to
        // the adapter.
        tagGroup = headerTags.findViewById(R.id.tag_group);
        hotAdapter = new HotBookAdapter(null);
        hotAdapter.setHeaderView(headerTags);
        hot_recycler.setAdapter(hotAdapter);
        View header = LayoutInflater.from(context).inflate(R.layout.header_search, null);
        searchAdapter = new SearchBookAdapter(null);
        searchAdapter.addHeaderView(header);
        search_recycler.setAdapter(searchAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Tapping a hot-word tag runs the search as a fresh first page.
        tagGroup.setOnTagClickListener(tag -> {
            search_et.setText(tag);
            presenter.resetPaging();
            presenter.searchBooks(getViewText(search_et));
        });
        // Each load-more continues its own list; the search one re-reads the EditText, so text
        // edited since the last submit is used for the next page.
        hotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadHotSearch());
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.searchBooks(getViewText(search_et)));

        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookBean data = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail",new ARouterParams().append("requestId",data.getId()));
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookBean book = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail",new ARouterParams().append("requestId",book.getId()));
        });
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Same reset-then-search as the search button, followed by hiding the soft
                // keyboard.
                presenter.resetPaging();
                presenter.searchBooks(getViewText(search_et));
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (Objects.requireNonNull(inputMethodManager).isActive())
                    inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                return true;
            }
            return false;
        });

    }

    @OnClick({R2.id.cancel_bt, R2.id.search_tv})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.search_tv) {
            presenter.resetPaging();
            presenter.searchBooks(getViewText(search_et));
        } else if (id == R.id.cancel_bt) {
            finish();
        }
    }

    @Override
    public void showSearchResult(@NotNull String keyword, @Nullable List<BookBean> data) {
        hideViews(hot_recycler);
        showViews(search_recycler);
        searchAdapter.setKeyword(keyword);
        if (data != null && !data.isEmpty()) {
            // The count is added before the checks, so they see this batch. Within the limit the
            // rows are replaced and outside it they are appended; with a next page load-more stays
            // open, otherwise it is ended, so a batch outside the limit with no next page is
            // appended and load-more stops.
            presenter.addCount(data.size());
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                searchAdapter.setList(data);
                searchAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                searchAdapter.setList(data);
                searchAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                searchAdapter.addData(data);
                searchAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                searchAdapter.addData(data);
                searchAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty or null batch changes the list only when nothing has been counted yet, in
            // which case it clears the rows and shows the empty layout.
            if (presenter.getCurrentCount() < 1) {
                searchAdapter.setList(null);
                searchAdapter.setEmptyView(R.layout.view_search_empty);
            }
        }
    }

    @Override
    public void showHotWords(@Nullable List<String> data) {
        // The list is passed on as received, including null.
        tagGroup.setTags(data);
    }

    @Override
    public void showSearchFailed() {
        // Failure is reported to the adapter only while a load-more is running.
        if (searchAdapter.getLoadMoreModule().isLoading())
            searchAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showHotBooksFailed() {
        if (hotAdapter.getLoadMoreModule().isLoading())
            hotAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Retrying reloads the hot list and the hot-word tags.
     */
    @Override
    public void onRetryClick() {
        super.onRetryClick();
        presenter.loadHotSearch();
        presenter.loadHotWords();
    }

    @Override
    public void showHotBooks(@Nullable List<BookBean> data) {
        if (data != null && !data.isEmpty()) {
            presenter.addCount(data.size());
            // Same four-way rule as the search results: within the limit replaces the rows,
            // outside it appends, and hasNextPage decides between loadMoreComplete and
            // loadMoreEnd.
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                hotAdapter.setList(data);
                hotAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                hotAdapter.setList(data);
                hotAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                hotAdapter.addData(data);
                hotAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                hotAdapter.addData(data);
                hotAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            presenter.getCurrentCount();
        }
    }
}
