/*
 * Fills a bookstore home screen from a single featured payload: banners, a daily-recommend pager,
 * a free-books pager with a countdown, a rotating list of finished books, two category rows that
 * each drive their own book grid, a last-read shortcut and a middle recommendation. initViews
 * creates the adapters and initData attaches their click listeners, so both must run before
 * showFeatured fills them. Swipe-to-refresh and a login-update event both lead to
 * presenter.loadFeatured. The last payload, the two batch counters and the countdown timer are
 * kept in fields so later taps and reloads can read or replace them.
 */
package com.belromex.bookcity.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.base.base.BaseFragment;
import com.belromex.base.bean.BookBean;
import com.belromex.base.bean.NavIconBean;
import com.belromex.base.bean.NavIconsBean;
import com.belromex.bookcity.R;
import com.belromex.bookcity.adapter.CatAdapter;
import com.belromex.bookcity.adapter.FeaturedPagerAdapter;
import com.belromex.bookcity.adapter.FinishBookAdapter;
import com.belromex.bookcity.adapter.PopularBookAdapter;
import com.belromex.bookcity.bean.BannerBean;
import com.belromex.bookcity.bean.BooksForCatBean;
import com.belromex.bookcity.bean.FeaturedBean;
import com.belromex.bookcity.presenter.FeaturedPresenter;
import com.belromex.bookcity.presenter.contract.FeaturedContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;
import com.belromex.framework.util.TimeUtil;
import com.belromex.framework.widget.MyAdGallery;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FeaturedFragment extends BaseFragment<FeaturedPresenter> implements FeaturedContract.View {


    @BindView(1875)
    public View content_view;
    @BindView(2130)
    public SwipeRefreshLayout swipe_refresh;
    @BindView(2159)
    public TextView time_down_tv;
    @BindView(1863)
    public MyAdGallery city_ad;
    @BindView(1885)
    public ImageView day_recommend_select_iv1;
    @BindView(1886)
    public ImageView day_recommend_select_iv2;
    @BindView(1887)
    public ViewPager day_recommend_vp;
    @BindView(1925)
    public ImageView free_select_iv1;
    @BindView(1926)
    public ImageView free_select_iv2;
    @BindView(1927)
    public ViewPager free_vp;
    @BindView(1918)
    public RecyclerView finish_recycler;
    @BindView(1844)
    public RecyclerView cat_books_rec2;
    @BindView(2067)
    public ImageView recommend_book_iv;
    @BindView(2069)
    public ImageView recommend_iv;
    @BindView(2070)
    public TextView recommend_name_tv;
    @BindView(2071)
    public TextView recommend_remark_tv;
    @BindView(1847)
    public RecyclerView cat_rec2;
    @BindView(1843)
    public RecyclerView cat_books_rec1;
    @BindView(1846)
    public RecyclerView cat_rec1;
    @BindView(1806)
    public ImageView book_city_icon_iv1;
    @BindView(1807)
    public ImageView book_city_icon_iv2;
    @BindView(1808)
    public ImageView book_city_icon_iv3;
    @BindView(1809)
    public ImageView book_city_icon_iv4;
    @BindView(1810)
    public TextView book_city_icon_tv1;
    @BindView(1811)
    public TextView book_city_icon_tv2;
    @BindView(1812)
    public TextView book_city_icon_tv3;
    @BindView(1813)
    public TextView book_city_icon_tv4;
    @BindView(1964)
    public TextView last_read_tv;
    @BindView(1965)
    public View last_read_view;
    @BindView(2068)
    public View recommend_book_view;
    @BindView(1924)
    public View free_layout;
    /**
     * The payload last passed to showFeatured; the replace buttons and the middle recommendation
     * tap read from it, so it stays null until the first load.
     */
    public FeaturedBean featuredBean;
    public PopularBookAdapter popularAdapter2;
    public PopularBookAdapter popularAdapter1;
    public FinishBookAdapter finishAdapter;
    public CatAdapter catAdapter2;
    public CatAdapter catAdapter1;
    /**
     * At most one timer is kept here; it is cancelled before a reload starts a new one and again
     * in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Index of the next daily batch to show: seeded from the payload's day, advanced after each
     * display, and wrapped to 0 once it passes 6.
     */
    public int dayRecommendIndex;
    /**
     * Same scheme as dayRecommendIndex but with its own counter, so the finished-books list
     * rotates independently of the daily pager.
     */
    public int finishIndex;

    // The first page shows books 0-3, the second page books 4-7
    private View buildBookPage(boolean isLeft, @NonNull List<BookBean> dataList){
        // Each call inflates a fresh page with no parent, since the ViewPager adapter attaches the
        // returned view itself.
        View view = View.inflate(context, R.layout.view_featured_list, null);
        RecyclerView feat_rec = view.findViewById(R.id.feat_rec);
        feat_rec.setLayoutManager(new GridLayoutManager(context, 4));
        List<BookBean> data = new ArrayList<>();
        if (isLeft){
            for(int i = 0; i < Math.min(dataList.size(), 4); i ++){
                data.add(dataList.get(i));
            }
        }else{
            // With four books or fewer the right page gets an empty list. For example, 6 books
            // give 0-3 on the left and 4-5 on the right; 10 books drop 8 and 9.
            if (dataList.size() > 4){
                for(int i = 4; i < Math.min(dataList.size(), 8); i ++){
                    data.add(dataList.get(i));
                }
            }
        }
        // Each page has its own adapter, and the listener reads from that adapter's data, so a
        // click position maps into this page's slice rather than into dataList.
        PopularBookAdapter adapter = new PopularBookAdapter(data);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            final BookBean item = (BookBean) adapter1.getData().get(position);
            navigateTo("/common/bookDetail",
                    new ARouterParams().append("requestId", item.getId()));
        });
        feat_rec.setAdapter(adapter);
        return view;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The subscription goes through addDisposable rather than being held here, so its lifetime
        // is left to the base fragment.
        addDisposable(RxBus.getInstance()
                .observeType(CommonEvent.class)
                .subscribe(event -> {
                    // Only this tag triggers a reload; every other CommonEvent on the bus is
                    // ignored.
                    if (event.getTag().equals("app_user_login_update_data")){
                        onRetryClick();
                    }
                }));
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Loads the featured data again; showFeatured is the view method that receives a featured
        // payload.
        presenter.loadFeatured();
    }

    private void showBanners(List<BannerBean> fillList){
        // A null or empty banner list leaves the gallery as it was, so banners from an earlier
        // load stay on screen.
        if (fillList != null && !fillList.isEmpty()){
            List<String> filledImages = new ArrayList<>();
            for(BannerBean bean : fillList){
                filledImages.add(bean.getImage());
            }
            city_ad.start(getContext(), filledImages, null, 3000, null, 0, 0);
            // The image list was built in the same order as fillList, so the gallery position is
            // also the index of the banner whose link and type are opened.
            city_ad.setMyOnItemClickListener(itemPos -> {
                openLink(fillList.get(itemPos).getUrl(), fillList.get(itemPos).getUrl_type());
            });
        }
    }

    // Splits up to six categories into two rows of three
    private void showCategories(List<BooksForCatBean> fillList){
        // For example, 5 categories give rows 0-2 and 3-4, 8 give 0-2 and 3-5 with 6 and 7
        // dropped, and 0 give two empty rows.
        int size = fillList.size();
        List<BooksForCatBean> list1 = new ArrayList<>();
        List<BooksForCatBean> list2 = new ArrayList<>();
        if(size > 0 && size <= 3){
            for(int i = 0; i < size; i ++){
                list1.add(fillList.get(i));
            }
        }else if(size > 3){
            for(int i = 0; i < Math.min(size, 6); i ++){
                if (i < 3){
                    list1.add(fillList.get(i));
                }else{
                    list2.add(fillList.get(i));
                }
            }
        }
        // The first category of each row starts selected, and its books fill the grid under that
        // row.
        if(!list1.isEmpty() && list1.get(0) != null){
            list1.get(0).setSelected(true);
            popularAdapter1.setList(list1.get(0).getList());
        }
        if(!list2.isEmpty() && list2.get(0) != null){
            list2.get(0).setSelected(true);
            popularAdapter2.setList(list2.get(0).getList());
        }
        // A reload's lists start again at their first category, and so must the adapters' choice.
        catAdapter1.selectedPosition = 0;
        catAdapter2.selectedPosition = 0;
        catAdapter1.setList(list1);
        catAdapter2.setList(list2);
    }

    @Override
    public void initData() {
        super.initData();
        swipe_refresh.setOnRefreshListener(this::onRetryClick);
        // Tapping the category that is already selected does nothing; any other moves the
        // selection and swaps the book grid to that category's books.
        catAdapter1.setOnItemClickListener((adapter, view1, position) -> {
            BooksForCatBean entry = (BooksForCatBean) adapter.getData().get(position);
            if(!entry.isSelected()){
                catAdapter1.selectPosition(position);
                popularAdapter1.setList(entry.getList());
            }
        });
        catAdapter2.setOnItemClickListener((adapter, view1, position) -> {
            BooksForCatBean entry = (BooksForCatBean) adapter.getData().get(position);
            if(!entry.isSelected()){
                catAdapter2.selectPosition(position);
                popularAdapter2.setList(entry.getList());
            }
        });
        // The finished list and both category grids all open the same book-detail route, keyed by
        // the tapped book's id.
        finishAdapter.setOnItemClickListener((adapter, view1, position) -> {
            final BookBean item = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail",
                    new ARouterParams().append("requestId", item.getId()));
        });
        popularAdapter1.setOnItemClickListener((adapter, view1, position) -> {
            final BookBean item = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail",
                    new ARouterParams().append("requestId", item.getId()));
        });
        popularAdapter2.setOnItemClickListener((adapter, view1, position) -> {
            final BookBean item = (BookBean) adapter.getData().get(position);
            navigateTo("/common/bookDetail",
                    new ARouterParams().append("requestId", item.getId()));
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The column counts match the data splits: three categories per row and four books per
        // grid row.
        finish_recycler.setLayoutManager(new LinearLayoutManager(context));
        cat_rec1.setLayoutManager(new GridLayoutManager(context, 3));
        cat_books_rec1.setLayoutManager(new GridLayoutManager(context, 4));
        cat_rec2.setLayoutManager(new GridLayoutManager(context, 3));
        cat_books_rec2.setLayoutManager(new GridLayoutManager(context, 4));
        finishAdapter = new FinishBookAdapter(null);
        finish_recycler.setAdapter(finishAdapter);
        catAdapter1 = new CatAdapter(null);
        cat_rec1.setAdapter(catAdapter1);
        catAdapter2 = new CatAdapter(null);
        cat_rec2.setAdapter(catAdapter2);
        popularAdapter1 = new PopularBookAdapter(null);
        cat_books_rec1.setAdapter(popularAdapter1);
        popularAdapter2 = new PopularBookAdapter(null);
        cat_books_rec2.setAdapter(popularAdapter2);
        // Nav icons come from the locally stored user data rather than the featured payload, so
        // they are set here once and not on each reload.
        NavIconsBean iconsBean = userDao.getNavIcons();
        if(iconsBean != null){
            showNavIcons(iconsBean.getMiddle_nav());
        }
    }

    private void showNavIcons(List<NavIconBean> iconBeans){
        if(iconBeans == null){
            return;
        }
        // Only the first four entries have slots; extra entries are skipped, and with fewer than
        // four the remaining slots keep what the layout gives them.
        for(int i = 0; i < iconBeans.size(); i ++){
            if(i == 0){
                ImageLoadUtil.loadImage(iconBeans.get(i).getIcon(),
                        book_city_icon_iv1);
                book_city_icon_tv1.setText(iconBeans.get(i).getTitle());
            }else if(i == 1){
                ImageLoadUtil.loadImage(iconBeans.get(i).getIcon(),
                        book_city_icon_iv2);
                book_city_icon_tv2.setText(iconBeans.get(i).getTitle());
            }else if(i == 2){
                ImageLoadUtil.loadImage(iconBeans.get(i).getIcon(),
                        book_city_icon_iv3);
                book_city_icon_tv3.setText(iconBeans.get(i).getTitle());
            }else if(i == 3){
                ImageLoadUtil.loadImage(iconBeans.get(i).getIcon(),
                        book_city_icon_iv4);
                book_city_icon_tv4.setText(iconBeans.get(i).getTitle());
            }
        }
    }

    private void setupDotPager(List<BookBean> fillList, ViewPager viewPager,
                               ImageView dot1, ImageView dot2){
        // The pager always gets two pages, even when the second one is empty.
        List<View> vList = new ArrayList<>();
        vList.add(buildBookPage(true, fillList));
        vList.add(buildBookPage(false, fillList));
        viewPager.setAdapter(new FeaturedPagerAdapter(vList));
        // A new adapter starts on page 0, so the dots are reset to show the first one as selected.
        dot1.setImageResource(R.drawable.bg_red_dot_sel);
        dot2.setImageResource(R.mipmap.bg_grey_dot_unsel);
        // The listener of the pager's previous list goes, or one more would be added each time.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    dot1.setImageResource(R.drawable.bg_red_dot_sel);
                    dot2.setImageResource(R.mipmap.bg_grey_dot_unsel);
                }else{
                    dot1.setImageResource(R.mipmap.bg_grey_dot_unsel);
                    dot2.setImageResource(R.drawable.bg_red_dot_sel);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Cycles through the seven daily batches
    private void nextDayRecommend(){
        // An index of 7 wraps to 0. For example, day 5 shows batch 5, and the next taps show
        // batches 6, 0, 1.
        if (dayRecommendIndex > 6){
            dayRecommendIndex = 0;
        }
        // A null batch is skipped but the index still moves on, so the next tap tries the
        // following batch.
        if (featuredBean.getDay_recommend_list().get(dayRecommendIndex) != null){
            setupDotPager(featuredBean.getDay_recommend_list().get(dayRecommendIndex),
                    day_recommend_vp, day_recommend_select_iv1, day_recommend_select_iv2);
        }
        dayRecommendIndex ++;
    }

    private void nextFinishBatch(){
        // Uses the same wrap at 7 as the daily batches, but fills the finished list directly
        // instead of building a pager.
        if (finishIndex > 6){
            finishIndex = 0;
        }
        if (featuredBean.getFinish_list().get(finishIndex) != null){
            finishAdapter.setList(featuredBean.getFinish_list().get(finishIndex));
        }
        finishIndex ++;
    }

    @OnClick({1822,
            1821, 1817,
            1826,
            1884, 1919,
            2068
    })
    public void OnClick(View v){
        // book_list_view and book_search_view both open the bookLibrary route and differ only in
        // pageType, false against true.
        if(v.getId() == R.id.book_list_view){
            navigateTo("/bookCity/bookLibrary",
                    new ARouterParams().append("pageType", false).append("requestId", "1"));
        }else if(v.getId() == R.id.book_library_view){
            navigateTo("/bookCity/bookList",
                    new ARouterParams().append("requestId", 0));
        }else if(v.getId() == R.id.book_fine_view){
            navigateTo("/bookCity/bookTag",
                    new ARouterParams().append("pageName", "精品")
                            .append("pageType", "fine").append("requestId", String.valueOf(0)));
        }else if(v.getId() == R.id.book_search_view){
            navigateTo("/bookCity/bookLibrary",
                    new ARouterParams().append("pageType", true)
                            .append("requestId", "1"));
        }else if(v.getId() == R.id.day_recommend_replace_tv){
            nextDayRecommend();
        }else if(v.getId() == R.id.finish_replace_tv){
            nextFinishBatch();
        }else if(v.getId() == R.id.recommend_book_view){
            // Reads the book id from the last loaded payload, so it depends on showFeatured having
            // run.
            navigateTo("/common/bookDetail", new ARouterParams()
                    .append("requestId", featuredBean.getMiddle_recommend().getBook_id()));
        }
    }

    @Override
    public void showFeatured(@Nullable FeaturedBean featuredBean) {
        this.featuredBean = featuredBean;
        // Both counters start at the payload's day. With day 2, batch 2 is shown and each index is
        // left at 3, so the first replace tap shows batch 3.
        dayRecommendIndex = featuredBean.getDay();
        finishIndex = featuredBean.getDay();
        showViews(content_view);
        showBanners(featuredBean.getBanner_list());
        nextDayRecommend();
        nextFinishBatch();
        // The countdown is only started when a free list exists, and the free section is hidden
        // otherwise.
        if(featuredBean.getFree_list() != null){
            setupDotPager(featuredBean.getFree_list(),
                    free_vp, free_select_iv1, free_select_iv2);
            startCountDown(featuredBean.getFree_expire_time());
            showViews(free_layout);
        }else{
            hideViews(free_layout);
        }
        showCategories(featuredBean.getCat_list());
        // isAnyEmpty decides visibility for each optional section; an empty value hides its view
        // instead of showing a blank.
        if(!isAnyEmpty(featuredBean.getBook_recommend())){
            showViews(recommend_iv);
            ImageLoadUtil.loadImage(featuredBean.getBook_recommend(),
                    recommend_iv);
        }else{
            hideViews(recommend_iv);
        }
        // The last-read row depends on the book name alone; an empty name hides the whole row.
        if(isAnyEmpty(featuredBean.getLast_read().getName())){
            hideViews(last_read_view);
        }else{
            showViews(last_read_view);
            // Puts the book name inside title brackets followed by the chapter title. For example,
            // name X and title Y give 《X》Y.
            last_read_tv.setText(MessageFormat.format("《{0}》{1}",
                    featuredBean.getLast_read().getName(), featuredBean.getLast_read().getTitle()));
            // The lambda captures the featuredBean parameter, so the section and book ids come
            // from this load even if a later load replaces the field.
            last_read_view.setOnClickListener(v ->
                    navigateTo("/common/read", new ARouterParams().append("requestId", featuredBean.getLast_read().getSection_id())
                            .append("bookId", featuredBean.getLast_read().getBook_id())
                            .append("pageType", true)));
        }
        // The middle recommendation shows its cover, name and remark together, or the whole block
        // is hidden.
        if(!isAnyEmpty(featuredBean.getMiddle_recommend())){
            showViews(recommend_book_view);
            ImageLoadUtil.loadImage(featuredBean.getMiddle_recommend().getIcon(),
                    recommend_book_iv);
            recommend_name_tv.setText(featuredBean.getMiddle_recommend().getName());
            recommend_remark_tv.setText(featuredBean.getMiddle_recommend().getRemark());
        }else{
            hideViews(recommend_book_view);
        }
    }

    // times is given in seconds
    private void startCountDown(long times){
        // Seconds are converted to milliseconds, ticking once a second. For example, 3600 gives
        // 3,600,000 ms, which is about 3600 ticks. A reload's timer replaces the running one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(times * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The text is refreshed on each tick from the remaining milliseconds, using the
                // shared TimeUtil formatter.
                time_down_tv.setText(TimeUtil.formatRemainingTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the timer runs out, the countdown text is replaced by a fixed end message
                // instead of a zero time.
                time_down_tv.setText("限免结束");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showLoading() {
        // A load ends the swipe spinner rather than showing a loading state, and only does so if
        // the spinner is running.
        if(swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_featured;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so that ticks stop writing to time_down_tv after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
