/*
 * Category browsing screen with a row of first-level tags, an optional row of second-level tags,
 * radio groups for finished state and for male or female, and a paged book list. categoryId and
 * finishedStatus hold the current filter. Tag taps, radio changes and refreshes update them, then
 * ask the presenter for data, which comes back through showBookCats for tags and showBooks for
 * books. initOther creates the three adapters that initListeners attaches to.
 */
package com.belromex.bookcity.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.base.bean.BookCatBean;
import com.belromex.bookcity.R;
import com.belromex.bookcity.R2;
import com.belromex.bookcity.adapter.BookTagAdapter;
import com.belromex.bookcity.adapter.ChoiceBookAdapter;
import com.belromex.bookcity.presenter.BookLibraryPresenter;
import com.belromex.bookcity.presenter.contract.BookLibraryContract;
import com.belromex.framework.util.ARouterParams;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 分类列表
 */
@Route(path = "/bookCity/bookLibrary")
public class BookLibraryActivity extends BaseActivity<BookLibraryPresenter> implements BookLibraryContract.View {
    // true表示只加载完结的书籍
    @Autowired(name = "pageType")
    public boolean finishedOnly;

    /**
     * Passed with every tag and book request; tag taps and the sex radios replace it.
     */
    @Autowired(name = "requestId")
    public String categoryId;

    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.tag_recycler)
    public RecyclerView tag_recycler;
    @BindView(R2.id.second_tag_recycler)
    public RecyclerView second_tag_recycler;
    @BindView(R2.id.book_recycler)
    public RecyclerView book_recycler;
    @BindView(R2.id.all_rb)
    public RadioButton all_rb;
    @BindView(R2.id.finished_rb)
    public RadioButton finished_rb;
    @BindView(R2.id.female_rb)
    public RadioButton female_rb;

    /**
     * Both tag rows use the same adapter type. Position 0 of the first row hides the second row
     * instead of loading one.
     */
    public BookTagAdapter tagAdapter, secondTagAdapter;
    public ChoiceBookAdapter bookAdapter;
    public String finishedStatus = null;// Y:完本 N:连载 null:全部

    private void loadBooks() {
        // Paging is reset first so books reload from the first page under the current filter.
        presenter.resetPaging();
        presenter.loadBooks(categoryId, finishedStatus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_library;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Asks for the first-level tags again with isSecond false, so showBookCats refills only
        // the top row and loads no books itself.
        presenter.loadBookCats(categoryId, false);

        if (finishedOnly) {// 重新选择标签时只有一次会自动选择完结
            // Checking the radio goes to onFinishedRadioCheck, which sets finishedStatus to Y and
            // loads books. Clearing finishedOnly stops later retries from forcing it again.
            finished_rb.setChecked(true);
            finishedOnly = false;
        } else {
            presenter.resetPaging();
            presenter.loadBooks(categoryId, finishedStatus);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        swipe_refresh.setOnRefreshListener(() -> {
            // Refresh keeps the current tags and filter and only reloads books from the first
            // page.
            presenter.resetPaging();
            presenter.loadBooks(categoryId, finishedStatus);
        });

        // 一级标签单击
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCatBean catBean = (BookCatBean) adapter.getData().get(position);
            // A tap on the tag that is already selected is ignored and causes no reload.
            if (!catBean.isSelected()) {
                tagAdapter.selectPosition(position);
                categoryId = catBean.getId();
                // Position 0 hides the second row and loads books at once. Any other position
                // shows the row and requests its tags; showBookCats then marks the first one and
                // loads books, still filtered by this first-level id.
                if (position == 0) {
                    hideViews(second_tag_recycler);
                    loadBooks();
                } else {
                    showViews(second_tag_recycler);
                    presenter.loadBookCats(categoryId, true);
                }
            }
        });

        // 二级标签单击
        secondTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCatBean catBean = (BookCatBean) adapter.getData().get(position);
            if (!catBean.isSelected()) {
                secondTagAdapter.selectPosition(position);
                // The second-level id replaces the first-level one as the filter.
                categoryId = catBean.getId();
                loadBooks();
            }
        });

        // 加载下一页
        bookAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadBooks(categoryId, finishedStatus));

        // 图书单击
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookBean bookBean = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", bookBean.getId()));
        });
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("分类").setupToolbar();

        tag_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        second_tag_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        book_recycler.setLayoutManager(new LinearLayoutManager(context));

        // Adapters start empty: tags arrive through showBookCats and books through showBooks.
        tagAdapter = new BookTagAdapter(null);
        tag_recycler.setAdapter(tagAdapter);

        secondTagAdapter = new BookTagAdapter(null);
        second_tag_recycler.setAdapter(secondTagAdapter);

        bookAdapter = new ChoiceBookAdapter(null);
        book_recycler.setAdapter(bookAdapter);

        if ("2".equals(categoryId)) {// 女生分类
            // A requestId of 2 opens on the female tab. onSexRadioCheck, the handler for this
            // radio, sets categoryId to 2, resets the finished filter and reloads.
            female_rb.setChecked(true);
        }
    }

    @Override
    public void showLoading() {
        // Only stops the pull-to-refresh spinner if it is spinning.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {
        // A load-more still running is marked as failed.
        if (bookAdapter.getLoadMoreModule().isLoading()) {
            bookAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showBookCats(@Nullable List<BookCatBean> list, boolean isSecond) {
        // The first entry of each new list is marked before it is shown, so it is the default and
        // tapping it again does nothing.
        list.get(0).setSelected(true);// 设置默认选中
        // isSecond is true only for requests made by a first-level tag tap; those also load books
        // here.
        if (isSecond) {
            secondTagAdapter.clearSelection();
            secondTagAdapter.setList(list);
            loadBooks();// 切换一级标签时需要显示二级标签和书籍列表
        } else {
            tagAdapter.clearSelection();
            tagAdapter.setList(list);
        }
    }

    @Override
    public void showBooks(@Nullable List<BookBean> list) {
        if (list != null && !list.isEmpty()) {
            // Adds the page size to the running count before the checks. Within the limit the page
            // replaces the list and beyond it the page is appended; hasNextPage chooses
            // loadMoreComplete or loadMoreEnd.
            presenter.addCount(list.size());
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                bookAdapter.setList(list);
                bookAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                bookAdapter.setList(list);
                bookAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                bookAdapter.addData(list);
                bookAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                bookAdapter.addData(list);
                bookAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else if (presenter.getCurrentCount() < 1) {
            // Nothing received so far, so the list is cleared and the empty layout shown; an empty
            // later page keeps the books already listed.
            bookAdapter.setList(null);
            bookAdapter.setEmptyView(R.layout.empty_view);
        }

    }

    @OnCheckedChanged({R2.id.all_rb, R2.id.unfinished_rb, R2.id.finished_rb})
    public void onFinishedRadioCheck(CompoundButton view, boolean isChecked) {
        // Only calls with isChecked true act, so the button being unchecked in the same switch
        // adds no reload.
        if (view.getId() == R.id.all_rb && isChecked) {
            finishedStatus = null;
            loadBooks();
        } else if (view.getId() == R.id.unfinished_rb && isChecked) {
            finishedStatus = "N";
            loadBooks();
        } else if (view.getId() == R.id.finished_rb && isChecked) {
            finishedStatus = "Y";
            loadBooks();
        }
    }

    @OnCheckedChanged({R2.id.male_rb, R2.id.female_rb})
    public void onSexRadioCheck(CompoundButton view, boolean isChecked) {
        if (view.getId() == R.id.male_rb && isChecked) {// 男生(1) 女生(2)
            categoryId = "1";
            all_rb.setChecked(true);// 将此项重置为默认选项
            // The second row is hidden because the new category starts again at the first level.
            // onRetryClick then reloads the top tags and the books.
            hideViews(second_tag_recycler);
            onRetryClick();
        } else if (view.getId() == R.id.female_rb && isChecked) {
            categoryId = "2";
            all_rb.setChecked(true);
            hideViews(second_tag_recycler);
            onRetryClick();
        }
    }
}
