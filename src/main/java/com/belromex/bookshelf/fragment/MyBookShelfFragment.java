/*
 * Shows the user's shelf as a pull-to-refresh list with a today's-recommendation card above it,
 * filled by the presenter through showTodayRecommend and showBookShelf. Every loaded list goes to
 * both adapters, so switching between grid and list only swaps the layout manager and adapter and
 * never reloads. Pull-to-refresh, a successful pin change and the shelf or login bus events all
 * reload through onRetryClick. A removal instead posts the shelf update event, and this fragment's
 * own subscription then reloads it. initViews must run after the views are bound and before
 * initListeners, which attaches listeners to the adapters it creates.
 */
package com.belromex.bookshelf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belromex.base.base.BaseFragment;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.base.bean.TodayRecommBean;
import com.belromex.base.widget.dialog.BookDialog;
import com.belromex.bookshelf.R;
import com.belromex.bookshelf.R2;
import com.belromex.bookshelf.adapter.BookShelfGridAdapter;
import com.belromex.bookshelf.adapter.BookShelfLinearAdapter;
import com.belromex.bookshelf.presenter.MyBookShelfPresenter;
import com.belromex.bookshelf.presenter.contract.MyBookShelfContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的书架: today's recommendation over the shelf books, shown as a grid or as a list.
 */
public class MyBookShelfFragment extends BaseFragment<MyBookShelfPresenter> implements MyBookShelfContract.View {

    /**
     * Assigned by MyBookShelfFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.shelf_recycler)
    public RecyclerView shelf_recycler;
    @BindView(R2.id.today_recommend_view)
    public View today_recommend_view;
    @BindView(R2.id.recommend_iv)
    public ImageView recommend_iv;
    @BindView(R2.id.recommend_name_tv)
    public TextView recommend_name_tv;
    @BindView(R2.id.recommend_remark_tv)
    public TextView recommend_remark_tv;
    @BindView(R2.id.switch_mode_tv)
    public TextView switch_mode_tv;

    /**
     * Created empty in initViews and filled together in showBookShelf, so both always show the
     * same books.
     */
    public BookShelfGridAdapter gridAdapter;
    public BookShelfLinearAdapter linearAdapter;
    /**
     * Both adapters hold the same books; this picks the one the recycler shows.
     */
    public boolean isGrid = true;
    /**
     * Holds the bean from the latest showTodayRecommend call, null included; the card's click
     * handler reads its book id when tapped.
     */
    public TodayRecommBean todayRecommend;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_book_shelf;
    }

    @Override
    public void initViews() {
        super.initViews();
        gridAdapter = new BookShelfGridAdapter(null);
        linearAdapter = new BookShelfLinearAdapter(null);
        // Needs both adapters to exist first, because it puts one of them on the recycler.
        showShelfMode();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A swipe reloads the same way as the retry action.
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        switch_mode_tv.setOnClickListener(v -> {
            // Only the presentation flips; the data already sits in both adapters.
            isGrid = !isGrid;
            showShelfMode();
        });
        // todayRecommend is read when the card is tapped, not when the listener is set, so it
        // opens the latest recommendation.
        today_recommend_view.setOnClickListener(v ->
                navigateTo("/common/bookDetail", new ARouterParams().append("requestId", todayRecommend.getBook_id())));

        // A tap opens the reader at the last chapter read; "more" opens the book menu.
        OnItemClickListener openListener = (adapter, view, position) -> {
            // position indexes the data of whichever adapter fired, so one listener works for both
            // modes.
            BookShelfBean bean = (BookShelfBean) adapter.getData().get(position);
            navigateTo("/common/read", new ARouterParams().append("requestId", bean.getLast_section())
                    .append("bookId", bean.getBook_id())
                    .append("pageType", true));
        };
        OnItemChildClickListener moreListener = (adapter, view, position) ->
                showBookMenu((BookShelfBean) adapter.getData().get(position), position);
        // The same listener objects go on both adapters, so taps behave the same in grid and list
        // mode.
        gridAdapter.setOnItemClickListener(openListener);
        linearAdapter.setOnItemClickListener(openListener);
        // Child clicks are reported only for ids registered here, so more_iv has to be added on
        // each adapter separately.
        gridAdapter.addChildClickViewIds(R.id.more_iv);
        linearAdapter.addChildClickViewIds(R.id.more_iv);
        gridAdapter.setOnItemChildClickListener(moreListener);
        linearAdapter.setOnItemChildClickListener(moreListener);

        // Books added elsewhere and login changes reload the shelf.
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(commonEvent -> {
            // Both tags lead to the same full reload, including the one this fragment posts itself
            // after a removal.
            if (commonEvent.getTag().equals("app_book_shelf_update_data")
                    || commonEvent.getTag().equals("app_user_login_update_data")) {
                onRetryClick();
            }
        }));
    }

    public void showShelfMode() {
        // Example: with isGrid true the shelf gets a 3-column grid and gridAdapter, and the label
        // reads "列表模式", the mode a tap switches to; a fresh layout manager is made on each switch.
        shelf_recycler.setLayoutManager(isGrid ? new GridLayoutManager(context, 3) : new LinearLayoutManager(context));
        shelf_recycler.setAdapter(isGrid ? gridAdapter : linearAdapter);
        switch_mode_tv.setText(isGrid ? "列表模式" : "封面模式");
    }

    public void showBookMenu(BookShelfBean bean, int position) {
        // Each callback closes over this bean, so the dialog's actions always target the book
        // whose menu was opened.
        BookDialog.showBookMenuDialog(context, bean, position, new BookDialog.MenuCallback() {
            @Override
            public void onTopChanged(boolean isTop) {
                // type "1" pins the book to the top, "0" unpins it.
                presenter.updateBook(bean.getId(), isTop ? "1" : "0");
            }

            @Override
            public void onDeleteClick() {
                // The book is removed only from the confirm dialog's callback; the name it passes
                // back goes unused.
                BookDialog.showDeleteBookDialog(context, bean.getBook_name(), name -> presenter.removeBook(bean.getId())).show();
            }

            @Override
            public void onVoteClick() {
                navigateTo("/common/sendVote", new ARouterParams().append("requestId", bean.getBook_id()));
            }

            @Override
            public void onBookClick() {
                navigateTo("/common/bookDetail", new ARouterParams().append("requestId", bean.getBook_id()));
            }
        }).show();
    }

    @Override
    public void onRetryClick() {
        // The base retry handling runs first, then the whole shelf is requested again.
        super.onRetryClick();
        presenter.loadBookShelf();
    }

    @Override
    public void showTodayRecommend(@Nullable TodayRecommBean bean) {
        // Stored before the null check, so a null result also clears the previous recommendation.
        todayRecommend = bean;
        if (bean == null) {
            hideViews(today_recommend_view);
        } else {
            showViews(today_recommend_view);
            recommend_name_tv.setText(bean.getName());
            recommend_remark_tv.setText(bean.getRemark());
            ImageLoadUtil.loadImage(bean.getIcon(), recommend_iv);
        }
    }

    @Override
    public void showLoading() {
        // A load beginning ends a running pull-to-refresh animation; when no swipe is in progress,
        // nothing changes.
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showBookShelf(@Nullable List<BookShelfBean> list) {
        // A null list is handed to both adapters unchanged.
        gridAdapter.setList(list);
        linearAdapter.setList(list);
    }

    @Override
    public void onUpdateSuccess() {
        // A pin change can change the order, so the whole shelf is fetched again.
        onRetryClick();
    }

    /**
     * The history shows whether a book is on the shelf, so both pages reload.
     */
    @Override
    public void onRemoveSuccess() {
        // No direct reload: this fragment's own bus subscription catches the event and calls
        // onRetryClick.
        RxBus.getInstance().post(new CommonEvent("app_book_shelf_update_data"));
    }
}
