/*
 * Shows one channel page of the book city: a scrolling list of picked books under a header that
 * holds banners, a top image, the last-read entry, four nav icons, two ranking grids, a hot-books
 * grid and a middle recommendation. initViews reads requestId from the arguments, builds the
 * header and all four adapters, and fills the icons from userDao. initListeners then wires
 * refresh, load-more and item clicks, so it needs initViews to have run first. onRetryClick runs
 * on pull-to-refresh and on the login event from RxBus, and asks the presenter for the header
 * content and a fresh first page of books, which come back through showBookCity and showBooks. The
 * presenter keeps the paging count that showBooks reads to decide whether to replace or append the
 * list.
 */
package com.belromex.bookcity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belromex.base.base.BaseFragment;
import com.belromex.base.bean.BookBean;
import com.belromex.base.bean.NavIconBean;
import com.belromex.base.bean.NavIconsBean;
import com.belromex.bookcity.R;
import com.belromex.bookcity.R2;
import com.belromex.bookcity.adapter.ChoiceBookAdapter;
import com.belromex.bookcity.adapter.HotBookAdapter;
import com.belromex.bookcity.adapter.PopularBookAdapter;
import com.belromex.bookcity.bean.BannerBean;
import com.belromex.bookcity.bean.BookCityBean;
import com.belromex.bookcity.presenter.BookCityChildPresenter;
import com.belromex.bookcity.presenter.contract.BookCityChildContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;
import com.belromex.framework.widget.MyAdGallery;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * 书城子女生频道
 */
public class BookCityChildFragment extends BaseFragment<BookCityChildPresenter> implements BookCityChildContract.View, View.OnClickListener {

    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(R2.id.city_recycler)
    public RecyclerView city_recycler;

    //适配器
    public ChoiceBookAdapter choiceAdapter; //精选书籍适配器
    public HotBookAdapter hotAdapter; //热门书籍适配器
    public PopularBookAdapter oneAdapter, twoAdapter; //榜单适配器

    //头部控件
    public View headerParentLayout;
    public MyAdGallery cityAdGallery;
    public ImageView recommendImage;
    public View lastReadView;
    public TextView lastReadText;
    /**
     * Four fixed nav slots, filled by list index in showNavIcons; slot 1 takes index 0 and slot 4
     * takes index 3.
     */
    public ImageView icon1Image, icon2Image, icon3Image, icon4Image;
    public TextView icon1Text, icon2Text, icon3Text, icon4Text;
    public View recommendBookView;
    public ImageView recommendBookImage;
    public TextView recommendNameText;
    public TextView recommendRemarkText;
    public TextView oneText, twoText;
    public RecyclerView hotRecycler, oneRecycler, twoRecycler;

    /**
     * Channel id taken from the arguments in initViews; it goes with every presenter load and is
     * passed on to the routes opened from the header buttons.
     */
    public int requestId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_city_child;
    }

    @Override
    public void initData() {
        super.initData();

        //登录状态变化后刷新
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class)
                .subscribe(commonEvent -> {
                    // Events with any other tag are ignored; a matching tag reloads the whole page
                    // through the same path as pull-to-refresh.
                    if (commonEvent.getTag().equals("app_user_login_update_data")) {
                        onRetryClick();
                    }
                }));
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // The paging reset comes before loadBooks because showBooks reads the presenter's count
        // and limit to choose between replacing and appending; loading before the reset would
        // judge the new page against the old state.
        presenter.loadBookCity(requestId);
        presenter.resetPaging();
        presenter.loadBooks(requestId);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // Each load-more request uses the same requestId; the presenter, not this fragment, tracks
        // which page comes next.
        choiceAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadBooks(requestId));

        //书籍点击
        OnItemClickListener onItemClickListener = (adapter, view, position) -> {
            // One listener is shared by all four adapters, so the cast holds only while every one
            // of them holds BookBean items; a tap opens the book detail route with that book's id.
            BookBean bookBean = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", bookBean.getId()));
        };
        choiceAdapter.setOnItemClickListener(onItemClickListener);
        hotAdapter.setOnItemClickListener(onItemClickListener);
        oneAdapter.setOnItemClickListener(onItemClickListener);
        twoAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void initViews() {
        super.initViews();

        // requireNonNull throws if the fragment was created without arguments; BookCityFragment
        // always supplies requestId 1 or 2.
        requestId = Objects.requireNonNull(getArguments()).getInt("requestId");

        city_recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must exist before initHeader runs, because initHeader ends by adding the
        // inflated header to it.
        choiceAdapter = new ChoiceBookAdapter(null);

        initHeader();

        // Set after the header is attached, so the list's first row is the header and the books
        // follow it.
        city_recycler.setAdapter(choiceAdapter);

        //展示图标
        NavIconsBean navIconsBean = userDao.getNavIcons();
        if (navIconsBean != null) {
            showNavIcons(navIconsBean.getMiddle_nav());
        }
    }

    //内容
    @Override
    public void showBookCity(@Nullable BookCityBean bookCityBean) {
        // The header is shown once content arrives, so it stays in its layout state until the
        // first successful load.
        showViews(headerParentLayout);

        //banner
        showBanners(bookCityBean.getBanner_list());
        //顶部推荐
        if (!BaseFragment.isAnyEmpty(bookCityBean.getBook_recommend())) {
            showViews(recommendImage);
            // Only the top image is filled here; an empty value hides the view, so a later refresh
            // can remove a previously shown image.
            ImageLoadUtil.loadImage(bookCityBean.getBook_recommend(), recommendImage);
        } else {
            hideViews(recommendImage);
        }
        //上次阅读
        if (BaseFragment.isAnyEmpty(bookCityBean.getLast_read().getName())) {
            hideViews(lastReadView);
        } else {
            showViews(lastReadView);
            // With name "A" and title "B" the label reads 《A》B.
            lastReadText.setText(MessageFormat.format("《{0}》{1}", bookCityBean.getLast_read().getName(), bookCityBean.getLast_read().getTitle()));
            // The click opens the reader at the saved section of the saved book, with pageType
            // true.
            lastReadView.setOnClickListener(v -> navigateTo("/common/read", new ARouterParams().append("requestId", bookCityBean.getLast_read().getSection_id())
                    .append("bookId", bookCityBean.getLast_read().getBook_id()).append("pageType", true)));
        }

        //榜单
        if (!BaseFragment.isAnyEmpty(bookCityBean.getOne_list())) {
            // A ranking is only replaced when the new one is non-empty; an empty one leaves the
            // previous title and list on screen rather than clearing them.
            oneText.setText(bookCityBean.getOne_list().getName());
            oneAdapter.setList(bookCityBean.getOne_list().getList());
        }
        if (!BaseFragment.isAnyEmpty(bookCityBean.getTwo_list())) {
            twoText.setText(bookCityBean.getTwo_list().getName());
            twoAdapter.setList(bookCityBean.getTwo_list().getList());
        }

        //热门书籍
        if (!BaseFragment.isAnyEmpty(bookCityBean.getTop_recommend())) {
            // As with the rankings, an empty hot list keeps what was shown before.
            hotAdapter.setList(bookCityBean.getTop_recommend());
        }

        //中部推荐
        if (!BaseFragment.isAnyEmpty(bookCityBean.getMiddle_recommend())) {
            showViews(recommendBookView);
            ImageLoadUtil.loadImage(bookCityBean.getMiddle_recommend().getIcon(), recommendBookImage);
            recommendNameText.setText(bookCityBean.getMiddle_recommend().getName());
            recommendRemarkText.setText(bookCityBean.getMiddle_recommend().getRemark());
            // The listener reads the book id from the bean captured by this call, so each refresh
            // replaces it with the latest book.
            recommendBookView.setOnClickListener(v -> navigateTo("/common/bookDetail",
                    new ARouterParams().append("requestId", bookCityBean.getMiddle_recommend().getBook_id())));
        } else {
            hideViews(recommendBookView);
        }
    }

    //加载状态
    @Override
    public void showLoading() {
        // Only stops a pull-to-refresh spinner that is still running; the load-more footer is
        // handled in hideLoading.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {
        if (choiceAdapter.getLoadMoreModule().isLoading()) {
            // A load-more request still pending when loading ends is marked failed, which puts the
            // footer into its failed state instead of leaving it spinning.
            choiceAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    //书籍列表
    @Override
    public void showBooks(@Nullable List<BookBean> bookBeans) {
        // An empty or null first page clears the list; a later one adds nothing to the count and
        // leaves the load-more footer in its current state.
        if (bookBeans == null || bookBeans.isEmpty()) {
            //没有数据处理
            if (presenter.getCurrentCount() < 1) choiceAdapter.setList(null);
        } else {
            //添加数量
            presenter.addCount(bookBeans.size());
            //是否要显示没有更多
            if (presenter.isWithinLimit() && presenter.hasNextPage()) {
                // addCount has already run, so the checks use the updated total. isWithinLimit
                // picks replace (setList) or append (addData), and hasNextPage picks
                // loadMoreComplete, which allows further load-more calls, or loadMoreEnd, which
                // stops them. For example, within the limit with no next page, the list is
                // replaced and paging ends.
                choiceAdapter.setList(bookBeans);
                choiceAdapter.getLoadMoreModule().loadMoreComplete();
            } else if (presenter.isWithinLimit() && !presenter.hasNextPage()) {
                choiceAdapter.setList(bookBeans);
                choiceAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (!presenter.isWithinLimit() && presenter.hasNextPage()) {
                choiceAdapter.addData(bookBeans);
                choiceAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                choiceAdapter.addData(bookBeans);
                choiceAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    //创建头部
    private void initHeader() {
        // Inflated with no parent, so the root's layout_* attributes from XML are not applied; the
        // header gets its layout params when the adapter places it.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_book_city_child_header, null);
        headerParentLayout = headView.findViewById(R.id.header_parent_layout);
        //banner
        cityAdGallery = headView.findViewById(R.id.city_ad);
        //推荐
        recommendImage = headView.findViewById(R.id.recommend_iv);
        //上次阅读
        lastReadText = headView.findViewById(R.id.last_read_tv);
        lastReadView = headView.findViewById(R.id.last_read_view);
        //图标
        icon1Image = headView.findViewById(R.id.book_city_icon_iv1);
        icon1Text = headView.findViewById(R.id.book_city_icon_tv1);
        icon2Image = headView.findViewById(R.id.book_city_icon_iv2);
        icon2Text = headView.findViewById(R.id.book_city_icon_tv2);
        icon3Image = headView.findViewById(R.id.book_city_icon_iv3);
        icon3Text = headView.findViewById(R.id.book_city_icon_tv3);
        icon4Image = headView.findViewById(R.id.book_city_icon_iv4);
        icon4Text = headView.findViewById(R.id.book_city_icon_tv4);
        //推荐书籍
        recommendBookView = headView.findViewById(R.id.recommend_book_view);
        recommendBookImage = headView.findViewById(R.id.recommend_book_iv);
        recommendNameText = headView.findViewById(R.id.recommend_name_tv);
        recommendRemarkText = headView.findViewById(R.id.recommend_remark_tv);
        //榜单标题
        oneText = headView.findViewById(R.id.one_tv);
        twoText = headView.findViewById(R.id.two_tv);
        //热门书籍
        hotRecycler = headView.findViewById(R.id.hot_rec);
        //榜单列表
        oneRecycler = headView.findViewById(R.id.one_rec);
        twoRecycler = headView.findViewById(R.id.two_rec);

        //布局
        hotRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        // The hot grid uses three columns and both ranking grids use four.
        oneRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        twoRecycler.setLayoutManager(new GridLayoutManager(context, 4));

        //适配器
        hotAdapter = new HotBookAdapter(null);
        oneAdapter = new PopularBookAdapter(null);
        twoAdapter = new PopularBookAdapter(null);

        hotRecycler.setAdapter(hotAdapter);
        oneRecycler.setAdapter(oneAdapter);
        twoRecycler.setAdapter(twoAdapter);

        //设置按钮点击
        headView.findViewById(R.id.book_list_view).setOnClickListener(this);
        // All four header buttons share this fragment's onClick, which tells them apart by view
        // id.
        headView.findViewById(R.id.book_library_view).setOnClickListener(this);
        headView.findViewById(R.id.book_fine_view).setOnClickListener(this);
        headView.findViewById(R.id.book_search_view).setOnClickListener(this);

        //设置头部
        choiceAdapter.addHeaderView(headView);
    }

    //展示图标
    private void showNavIcons(List<NavIconBean> navIcons) {
        if (navIcons == null)
            return;
        // Entries past index 3 are ignored, and with fewer than four entries the remaining slots
        // keep whatever they showed before.
        for (int i = 0; i < navIcons.size(); i++) {
            if (i == 0) {
                ImageLoadUtil.loadImage(navIcons.get(i).getIcon(), icon1Image);
                icon1Text.setText(navIcons.get(i).getTitle());
            } else if (i == 1) {
                ImageLoadUtil.loadImage(navIcons.get(i).getIcon(), icon2Image);
                icon2Text.setText(navIcons.get(i).getTitle());
            } else if (i == 2) {
                ImageLoadUtil.loadImage(navIcons.get(i).getIcon(), icon3Image);
                icon3Text.setText(navIcons.get(i).getTitle());
            } else if (i == 3) {
                ImageLoadUtil.loadImage(navIcons.get(i).getIcon(), icon4Image);
                icon4Text.setText(navIcons.get(i).getTitle());
            }
        }
    }


    //展示Banner
    private void showBanners(List<BannerBean> banners) {
        // A null or empty banner list leaves the gallery as it was, without starting or clearing
        // it.
        if (banners != null && !banners.isEmpty()) {
            List<String> pics = new ArrayList<>();
            for (BannerBean bannerBean : banners) {
                pics.add(bannerBean.getImage());
            }
            cityAdGallery.start(getContext(), pics, null, 3000, null, 0, 0);
            // pics was built in the same order as banners, so a clicked position indexes straight
            // back into banners for the link and its type.
            cityAdGallery.setMyOnItemClickListener(position -> openLink(banners.get(position).getUrl(), banners.get(position).getUrl_type()));
        }
    }

    //按钮点击
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.book_list_view) {
            // requestId is sent as a String for three routes and as an int for /bookCity/bookList,
            // so each target has to read it with the matching type. pageType is a boolean here and
            // for search, but a String for the fine route.
            navigateTo("/bookCity/bookLibrary", new ARouterParams().append("pageType", false).append("requestId", String.valueOf(requestId)));
        } else if (v.getId() == R.id.book_library_view) {
            navigateTo("/bookCity/bookList", new ARouterParams().append("requestId", requestId));
        } else if (v.getId() == R.id.book_fine_view) {
            navigateTo("/bookCity/bookTag", new ARouterParams().append("pageName", "精品").append("pageType", "fine")
                    .append("requestId", String.valueOf(requestId)));
        } else if (v.getId() == R.id.book_search_view) {
            navigateTo("/bookCity/bookLibrary", new ARouterParams().append("pageType", true).append("requestId", String.valueOf(requestId)));
        }
    }
}
