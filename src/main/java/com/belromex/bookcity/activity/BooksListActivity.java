/*
 * Shows a ranking screen: a list of ranking types and a paged book list for the selected type.
 * initOther builds both adapters and asks the presenter for the types. showBookTypes picks the
 * first type and loads its books. Tapping an unselected type marks it, resets paging and reloads.
 * Batches come back to showBooks, which passes the selected type's name and currentType to
 * setRankParams and then replaces or appends rows by the presenter's running count.
 */
package com.belromex.bookcity.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.R;
import com.belromex.bookcity.R2;
import com.belromex.bookcity.adapter.BookListAdapter;
import com.belromex.bookcity.adapter.BookTypeAdapter;
import com.belromex.bookcity.bean.BookTypeBean;
import com.belromex.bookcity.presenter.BooksListPresenter;
import com.belromex.bookcity.presenter.contract.BooksListContract;
import com.belromex.framework.util.ARouterParams;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * 榜单页面
 */
@Route(path = "/bookCity/bookList")
public class BooksListActivity extends BaseActivity<BooksListPresenter> implements BooksListContract.View {

    @Autowired(name = "requestId")
    public int requestId;

    @BindView(R2.id.type_recycler)
    public RecyclerView type_recycler;
    @BindView(R2.id.book_recycler)
    public RecyclerView book_recycler;
    public BookTypeAdapter typeAdapter;
    /**
     * Both adapters are null until initOther creates them.
     */
    public BookListAdapter bookListAdapter;

    /**
     * This is the type whose books are loaded and paged. It is set by showBookTypes and by every
     * type tap, and load-more uses whichever value is current.
     */
    public BookTypeBean selectedType;
    /**
     * Starts as "ticket" and is replaced by the tapped type's getType. It reaches the list adapter
     * through setRankParams.
     */
    public String currentType = "ticket";

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // selectedType is assigned even when the tapped type is already selected. In that case
            // nothing is reloaded.
            this.selectedType = (BookTypeBean) adapter.getData().get(position);
            if (!selectedType.isSelected()) {
                typeAdapter.selectPosition(position);
                this.currentType = selectedType.getType();
                // Paging is reset before loadBooks, so the new type is loaded from the reset
                // paging state and does not follow the old type's pages.
                presenter.resetPaging();
                presenter.loadBooks(selectedType, requestId);
            }
        });

        bookListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Asks for the next batch of the current type without resetting paging.
            presenter.loadBooks(selectedType, requestId);
        });

        // Only taps on the item_layout child reach the child-click listener below.
        bookListAdapter.addChildClickViewIds(R.id.item_layout);

        bookListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final BookBean item = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", item.getId()));
        });
    }

    @Override
    public void initOther() {
        super.initOther();

        toolbarUtil.setTitle("榜单").setupToolbar();

        type_recycler.setLayoutManager(new LinearLayoutManager(context));
        book_recycler.setLayoutManager(new LinearLayoutManager(context));

        typeAdapter = new BookTypeAdapter(null);
        type_recycler.setAdapter(typeAdapter);

        bookListAdapter = new BookListAdapter(null);
        book_recycler.setAdapter(bookListAdapter);

        // Starts the load chain: the types come back through showBookTypes, which then makes the
        // first book request.
        presenter.loadBookTypes();
    }

    @Override
    public void hideLoading() {
        // A load-more still in progress is marked failed so its footer offers a retry.
        if (bookListAdapter.getLoadMoreModule().isLoading()) bookListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showBookTypes(@Nullable List<BookTypeBean> bookTypeBeans) {
        typeAdapter.setList(bookTypeBeans);
        // requireNonNull throws on a null list and get(0) throws on an empty one, so at least one
        // type must arrive. selectPosition is not called here for the first type.
        selectedType = Objects.requireNonNull(bookTypeBeans).get(0);
        presenter.loadBooks(selectedType, requestId);
    }

    @Override
    public void showBooks(@Nullable String typeName, @Nullable List<BookBean> books) {
        // This runs before the empty check, so the adapter gets the current type's name and
        // currentType even when the batch is empty.
        bookListAdapter.setRankParams(selectedType.getName(), currentType);
        if (books == null || books.isEmpty()) {
            // An empty first page clears the list, so the ranking of the type left does not stay.
            if (presenter.getCurrentCount() < 1) bookListAdapter.setList(null);
        } else {
            //累加个数
            presenter.addCount(books.size());
            //个数小于page size并且有下一页
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                // While the running count is within the limit after adding this batch, the batch
                // replaces the list.
                bookListAdapter.setList(books);
                bookListAdapter.getLoadMoreModule().loadMoreComplete();
            } else
                //个数小于page size并且没有下一页
                if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                    bookListAdapter.setList(books);
                    bookListAdapter.getLoadMoreModule().loadMoreEnd();
                } else
                    //个数大于page size并且有下一页
                    if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                        // Past the limit, batches are appended to the rows of the same type.
                        bookListAdapter.addData(books);
                        bookListAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    //个数大于page size并且没有下一页
                    else {
                        bookListAdapter.addData(books);
                        // Appends the final batch and stops further load-more calls.
                        bookListAdapter.getLoadMoreModule().loadMoreEnd();
                    }
        }
    }
}
