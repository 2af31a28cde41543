/*
 * Shows a book in a paged reader with a top toolbar, a bottom menu and a chapter drawer, kept in
 * step with a presenter. Loading runs as a chain: onRetryClick requests the book, showBookInfo
 * fills the header and requests the chapter list, showChapterList loads the starting chapter, and
 * showChapterDetail and showPageIndex record and open it. The book and chapterDetail fields are
 * set by those callbacks and read by click handlers and page listeners, which rely on the chain
 * having reached them. Theme colors from ReaderSettingManager drive the menus, icons, page view
 * and activity style together.
 */
package com.belromex.common.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.base.bean.ReadRecordBean;
import com.belromex.base.bean.ShareBean;
import com.belromex.base.constant.Constant;
import com.belromex.common.R;
import com.belromex.common.R2;
import com.belromex.common.adapter.ChapterAdapter;
import com.belromex.common.adapter.ReadAdapter;
import com.belromex.common.bean.ChapterBean;
import com.belromex.common.bean.ChapterDetailBean;
import com.belromex.common.presenter.ReadPresenter;
import com.belromex.common.presenter.contract.ReadContract;
import com.belromex.common.widget.read.BrightnessUtils;
import com.belromex.common.widget.read.ReadDialog;
import com.belromex.common.widget.read.ReadTheme;
import com.belromex.common.widget.read.ReaderSettingManager;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;
import com.belromex.framework.util.UtilLog;
import com.belromex.reader.util.SystemBarUtils;
import com.belromex.reader.widget.page.OnPageChangeListener;
import com.belromex.reader.widget.page.PageView;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.widget.pop.SharePop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/common/read")
public class ReadActivity extends BaseActivity<ReadPresenter> implements ReadContract.View {
    /**
     * Filled from launch extras by the generated injector, and each keeps its field value when its
     * extra is absent. requestId starts as the chapter to open and is replaced by the loaded
     * chapter's title id in showChapterDetail.
     */
    @Autowired(name = "requestId")
    public int requestId;
    @Autowired(name = "bookId")
    public int bookId;
    /**
     * Position to open inside the next loaded chapter, as a percentage from 0 to 100: 0 opens the
     * first page and 100 the last. showPageIndex resets it to 0 after use.
     */
    @Autowired(name = "pagePercentage")
    public int pagePercentage;
    /**
     * Chooses how showChapterList loads the first chapter: true calls loadChapter, false calls
     * loadChapterPage.
     */
    @Autowired(name = "pageType")
    public boolean pageType;
    /**
     * Static, so the style last applied by applyThemeRes is shared by every instance and readable
     * from other classes; it starts as the amber style.
     */
    public static int currentThemeRes = R.style.ReadTheme_AMBER;

    @BindView(R2.id.book_chapter_tv)
    public TextView book_chapter_tv;
    @BindView(R2.id.book_icon_iv)
    public ImageView book_icon_iv;
    @BindView(R2.id.book_id_tv)
    public TextView book_id_tv;
    @BindView(R2.id.book_iv)
    public ImageView book_iv;
    @BindView(R2.id.book_name_tv)
    public TextView book_name_tv;
    @BindView(R2.id.book_shelf_tv)
    public TextView book_shelf_tv;
    @BindView(R2.id.book_tip_tv)
    public TextView book_tip_tv;
    @BindView(R2.id.directory_recycler)
    public RecyclerView directory_recycler;
    @BindView(R2.id.parent_layout)
    public View parent_layout;
    @BindView(R2.id.pv_read)
    public PageView pv_read;
    @BindView(R2.id.read_bottom)
    public View read_bottom;
    @BindView(R2.id.read_drawer)
    public DrawerLayout read_drawer;
    @BindView(R2.id.read_side)
    public LinearLayout read_side;
    @BindView(R2.id.read_toolbar)
    public View read_toolbar;
    @BindView(R2.id.read_tv_category)
    public TextView read_tv_category;
    @BindView(R2.id.read_tv_next_chapter)
    public TextView read_tv_next_chapter;
    @BindView(R2.id.read_tv_night_mode)
    public TextView read_tv_night_mode;
    @BindView(R2.id.read_tv_pre_chapter)
    public TextView read_tv_pre_chapter;
    @BindView(R2.id.read_tv_setting)
    public TextView read_tv_setting;
    @BindView(R2.id.read_tv_vote)
    public TextView read_tv_vote;
    @BindView(R2.id.share_iv)
    public ImageView share_iv;
    @BindView(R2.id.toolbar_back_iv)
    public ImageView toolbar_back_iv;
    @BindView(R2.id.toolbar_title_tv)
    public TextView toolbar_title_tv;
    /**
     * Loaded once, on the first toggleMenu call, by initAnimations.
     */
    public Animation slideTopIn;
    public Animation slideTopOut;
    public Animation slideBottomIn;
    public Animation slideBottomOut;
    public BookBean book;
    public ChapterAdapter chapterAdapter;
    public ChapterDetailBean chapterDetail;
    /**
     * Id of the chapter on screen, taken from the chapter detail; used for read records, share
     * requests and the directory highlight.
     */
    public int currentChapterId;
    /**
     * Decides whether the navigation bar is styled and restored along with the status bar.
     */
    public boolean fullScreen = false;
    public SharePop sharePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void subscribeLanguageChange() {
        super.subscribeLanguageChange();
        // Registered through addDisposable so the subscription is tied to this activity. A theme
        // switch repaints the open page, and a purchase reloads the current chapter (requestId)
        // with both flags true.
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(event -> {
            if (event.getTag().equals("app_switch_theme")) {
                refreshTheme(false);
            } else if (event.getTag().equals("app_buy_succ")){
                presenter.loadChapterPage(requestId, book.getId(), true, true);
            }
        }));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Uses chapterAdapter, which initOther creates, so the adapter must exist before this
        // runs. Tapping a directory entry loads that chapter by its title id with both flags true.
        chapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChapterBean chapterBean = (ChapterBean) adapter.getData().get(position);
            presenter.loadChapterPage(chapterBean.getTitle_id(), book.getId(), true, true);
        });
        pv_read.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageCountChange(int pos) {
                UtilLog.logError("onPageCountChange");
            }

            @Override
            public void onPageChange(int pos) {
                if (userDao.isLogin()) {
                    // Percent of the chapter read, counting the current page as read: page index 4
                    // of 10 pages gives round(5 * 100 / 10) = 50, and the last page gives 100.
                    int percentage = (int) Math.round((pos + 1) * 100d / pv_read.getCurPageCount());
                    // Saved only for logged-in users, so guests keep no reading position.
                    userDao.saveReadRecord(new ReadRecordBean(book.getId(), currentChapterId, percentage, requestId));
                }
            }

            @Override
            public void requestNextChapter(int pos) {
                // Zero makes showPageIndex open the next chapter at its first page.
                pagePercentage = 0;
                presenter.loadChapterPage(chapterDetail.getNext_title_id(), book.getId(), true, false);
            }

            @Override
            public void onChapterChange(int pos) {
                UtilLog.logError("onChapterChange：" + pos);
                // Opens the requested chapter at its first page.
                pv_read.openChapter(pos, 0);
            }

            @Override
            public void requestPrevChapter(int pos) {
                // A value of 100 makes showPageIndex open the previous chapter at its last page,
                // so paging backward continues from the end.
                pagePercentage = 100;
                presenter.loadChapterPage(chapterDetail.getLast_title_id(), book.getId(), false, true);
            }
        });
        // A tap in the center of the page shows or hides the menus.
        pv_read.setTouchListener(new PageView.TouchListener() {
            @Override
            public void onCenterClick() {
                toggleMenu(true);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initOther() {
        super.initOther();
        // Must run before any ReaderSettingManager.getInstance call below, including the one
        // inside refreshTheme.
        ReaderSettingManager.init(context);
        toolbarUtil.hide();
        // Top padding equal to the status bar height keeps the page, toolbar and drawer below the
        // status bar.
        parent_layout.setPadding(0, Constant.statusBarHeight, 0, 0);
        read_toolbar.setPadding(0, Constant.statusBarHeight, 0, 0);
        read_side.setPadding(0, Constant.statusBarHeight, 0, 0);
        BrightnessUtils.setBrightness(this, ReaderSettingManager.getInstance().getBrightness());
        // Passing true skips the page repaint, since no chapter is loaded yet.
        refreshTheme(true);
        directory_recycler.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; showChapterList fills it with setList.
        chapterAdapter = new ChapterAdapter(null);
        directory_recycler.setAdapter(chapterAdapter);

        pv_read.setTextSize(ReaderSettingManager.getInstance().getTextSize());
        pv_read.setTextFont(ReaderSettingManager.getInstance().getTextFont());
        sharePop = new SharePop(context);
        // Paired with readEndTime, which finish stamps.
        Constant.readStartTime = System.currentTimeMillis();
    }

    @Override
    public void showPageIndex(int pos) {
        int page = 0;
        // Opening the chapter before getCurPageCount is read means the count below is taken after
        // the chapter at pos has been opened.
        pv_read.openChapter(pos, 0);

        // Closes the directory so that a chapter picked there is shown at once.
        read_drawer.closeDrawers();

        // convert the stored reading percentage into a page index of the loaded chapter
        if (pagePercentage == 0) {
            page = 0;
        } else {
            // Maps a percentage back to a 0-based page. For example, 20 pages at 50% gives
            // round(20 * 50 / 100.0) - 1 = 9, and 100% gives 19, the last page. A very small
            // percentage that rounds to 0 opens the first page.
            page = Math.max(0, (int) Math.round(pv_read.getCurPageCount() * pagePercentage / 100.0) - 1);
        }
        pv_read.openChapter(pos, page);
        // Reset so that later chapter opens start at the first page unless a page listener sets a
        // new value.
        pagePercentage = 0;
    }

    @Override
    public void showBuyHint(@Nullable String realToken, @Nullable String userToken) {
        // Cancelling this hint dialog closes the reader; its recharge button keeps it open.
        ReadDialog.createHintDialog(context, realToken, userToken, dialog -> finish()).show();
    }

    @OnClick({R2.id.read_tv_category, R2.id.read_tv_night_mode, R2.id.read_tv_setting, R2.id.read_tv_vote, R2.id.read_tv_pre_chapter, R2.id.read_tv_next_chapter})
    public void OnBottomClick(View view) {
        // Each branch handles one bound bottom button. After any of them, toggleMenu runs, which
        // hides the menu when it is showing.
        int id = view.getId();
        if (id == R.id.read_tv_category) {
            read_drawer.openDrawer(read_side);
        } else if (id == R.id.read_tv_night_mode) {
            // Black switches to amber, and white or amber switch to black. The choice is stored in
            // ReaderSettingManager, then refreshTheme(false) applies it and repaints the page.
            if (ReadTheme.getReadTheme(ReaderSettingManager.getInstance().getPageBackground(), ReaderSettingManager.getInstance().getTextColor()) == ReadTheme.BLACK) {
                ReaderSettingManager.getInstance().setPageBackground(ReadTheme.AMBER.getPageBackground());
                ReaderSettingManager.getInstance().setTextColor(ReadTheme.AMBER.getTextColor());
            } else {
                ReaderSettingManager.getInstance().setPageBackground(ReadTheme.BLACK.getPageBackground());
                ReaderSettingManager.getInstance().setTextColor(ReadTheme.BLACK.getTextColor());
            }
            refreshTheme(false);
        } else if (id == R.id.read_tv_setting) {
            ReadDialog.createSettingDialog(context, pv_read).show();
        } else if (id == R.id.read_tv_vote) {
            // The vote screen receives the book id under the key requestId.
            navigateTo("/common/sendVote", new ARouterParams().append("requestId", book.getId()));
        } else if (id == R.id.read_tv_pre_chapter) {
            // Previous and next load the chapter ids held in chapterDetail, so they rely on
            // showChapterDetail having run. Previous passes (false, true) and next passes (true,
            // false), the same flags the page listener uses.
            presenter.loadChapterPage(chapterDetail.getLast_title_id(), book.getId(), false, true);
        } else if (id == R.id.read_tv_next_chapter) {
            presenter.loadChapterPage(chapterDetail.getNext_title_id(), book.getId(), true, false);
        }
        toggleMenu(true);
    }

    @OnClick({R2.id.toolbar_back_iv, R2.id.book_shelf_tv, R2.id.book_iv, R2.id.share_iv})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_back_iv) {
            finish();
        } else if (id == R.id.book_shelf_tv) {
            presenter.addBookShelf(book.getId());
        } else if (id == R.id.book_iv) {
            navigateTo("/common/bookDetail", new ARouterParams().append("requestId", book.getId()));
        } else if (id == R.id.share_iv) {
            // Shares the chapter on screen, identified by currentChapterId.
            presenter.requestShareInfo(currentChapterId);
        }
    }

    @Override
    public void showChapterList(@Nullable List<ChapterBean> list, boolean refresh) {
        // A refresh also loads the starting chapter given by requestId, and pageType picks which
        // presenter call does it.
        if (refresh) {
            if (pageType) {
                presenter.loadChapter(requestId);
            } else {
                presenter.loadChapterPage(requestId, book.getId(), true, true);
            }
        }
        // An empty or null list does not clear the directory (the count read here is unused), so
        // the previous entries stay.
        if (list == null || list.isEmpty()) {
            presenter.getCurrentCount();
        } else {
            chapterAdapter.setList(list);
        }
    }

    @Override
    public void setReadAdapter(@NotNull ReadAdapter adapter) {
        pv_read.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // Stamped before the event is posted, so listeners of app_read_percentage can pair this
        // session's end time with readStartTime.
        Constant.readEndTime = System.currentTimeMillis();
        RxBus.getInstance().post(new CommonEvent("app_read_percentage"));
        super.finish();
    }

    @Override
    public void showBookShelfAdded() {
        showToast("加入成功");
        // Other screens listening for shelf updates are told through the bus, and the button is
        // hidden so the book cannot be added twice from here.
        RxBus.getInstance().post(new CommonEvent("app_book_shelf_update_data"));
        hideViews(book_shelf_tv);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Restarts the chain at the book, using the id from the launch extras.
        presenter.loadBook(bookId);
    }

    @Override
    public void showChapterDetail(@NotNull ChapterDetailBean chapterDetail) {
        this.chapterDetail = chapterDetail;
        // From here on requestId names the chapter shown, so a purchase refresh or a refreshed
        // chapter list reopens this chapter.
        requestId = chapterDetail.getTitle_id();
        currentChapterId = chapterDetail.getId();
        // The header shows the book's chapter count and this chapter's title id as the chapters
        // read.
        book_chapter_tv.setText(MessageFormat.format("共{0}章  已读至{1}章", book.getSection_count(), chapterDetail.getTitle_id()));
        // Marks this chapter in the directory with its bought state; notifyDataSetChanged redraws
        // every row so the old highlight clears.
        chapterAdapter.setSelectedChapter(chapterDetail.getId(), chapterDetail.is_buy());
        chapterAdapter.notifyDataSetChanged();
        // Scrolls to every matching row; if ids repeat, the list ends at the last match.
        for (int i = 0; i < chapterAdapter.getData().size(); i++) {
            if (currentChapterId == chapterAdapter.getData().get(i).getId()) {
                directory_recycler.scrollToPosition(i);
            }
        }
    }

    @Override
    public void showShareInfo(@Nullable ShareBean bean) {
        String url = null;
        try {
            // The url is percent-decoded as UTF-8 before it is handed to the share popup.
            url = URLDecoder.decode(Objects.requireNonNull(bean).getUrl(), "UTF-8");
            sharePop.setShareBean(new WeChatBean(bean.getTitle(), bean.getRemark(), bean.getImage(), url));
            sharePop.show(read_drawer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBookInfo(@Nullable BookBean book) {
        this.book = book;

        ImageLoadUtil.loadImage(book.getIcon(), book_icon_iv);
        book_name_tv.setText(book.getName());
        // The chapter line uses the book's count and last_title until showChapterDetail replaces
        // it with the loaded chapter.
        book_id_tv.setText(MessageFormat.format("书号：{0}", String.valueOf(book.getId())));
        book_chapter_tv.setText(MessageFormat.format("共{0}章  已读至{1}章", book.getSection_count(), book.getLast_title()));
        book_tip_tv.setText(book.getCategory_name());

        // The add-to-shelf button shows only for books not yet on the shelf.
        if (book.is_add()) {
            hideViews(book_shelf_tv);
        } else {
            showViews(book_shelf_tv);
        }
        toolbar_title_tv.setText(book.getName());

        // Highlights the last-read section before any chapter detail exists, passing null as the
        // bought state.
        chapterAdapter.setSelectedChapter(book.getRed_last_section(), null);
        presenter.loadChapterList(book.getId(), true);
    }

    private void refreshTheme(boolean first) {
        // The theme is derived from the stored page background and text color rather than stored
        // itself, so a color change made elsewhere shows up here.
        ReadTheme readTheme = ReadTheme.getReadTheme(ReaderSettingManager.getInstance().getPageBackground(), ReaderSettingManager.getInstance().getTextColor());
        read_toolbar.setBackgroundColor(readTheme.getMenuColor());
        read_bottom.setBackgroundColor(readTheme.getMenuColor());
        parent_layout.setBackgroundColor(readTheme.getPageBackground());
        toolbar_title_tv.setTextColor(readTheme.getTextColor());
        read_tv_pre_chapter.setTextColor(readTheme.getTextColor());
        read_tv_next_chapter.setTextColor(readTheme.getTextColor());
        read_tv_category.setTextColor(readTheme.getTextColor());
        read_tv_night_mode.setTextColor(readTheme.getTextColor());
        read_tv_setting.setTextColor(readTheme.getTextColor());
        read_tv_vote.setTextColor(readTheme.getTextColor());

        applyThemeIcons(readTheme);

        pv_read.setPageBackground(Objects.requireNonNull(readTheme).getPageBackground());
        pv_read.setTextColor(readTheme.getTextColor());
        // The page is repainted only on later calls; on the first call nothing is drawn yet.
        if (!first) {
            pv_read.refreshPage();
        }

        // Maps the theme to its style. A theme outside these three leaves the activity style and
        // currentThemeRes unchanged.
        if (readTheme == ReadTheme.WHITE) {
            applyThemeRes(R.style.ReadTheme_WHITE);
        } else if (readTheme == ReadTheme.AMBER) {
            applyThemeRes(R.style.ReadTheme_AMBER);
        } else if (readTheme == ReadTheme.BLACK) {
            applyThemeRes(R.style.ReadTheme_BLACK);
        }
    }

    /**
     * The night button shows the mode it switches to: the night label and icon on white and amber,
     * the daytime label and icon on black. Any other theme leaves the icons as they are.
     */
    private void applyThemeIcons(ReadTheme readTheme) {
        if (readTheme == ReadTheme.WHITE) {
            toolbar_back_iv.setImageResource(R.mipmap.icon_back);
            share_iv.setImageResource(R.mipmap.icon_read_share_white);
            book_iv.setImageResource(R.mipmap.icon_read_book_white);
            read_tv_pre_chapter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_read_previous_white, 0, 0, 0);
            read_tv_next_chapter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_read_next_white, 0);
            read_tv_category.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_directory_white, 0, 0);
            read_tv_night_mode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_night_white, 0, 0);
            read_tv_night_mode.setText("夜间");
            read_tv_setting.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_setting_white, 0, 0);
            read_tv_vote.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_vote_white, 0, 0);
        } else if (readTheme == ReadTheme.AMBER) {
            toolbar_back_iv.setImageResource(R.mipmap.icon_back_amber);
            share_iv.setImageResource(R.mipmap.icon_read_share_amber);
            book_iv.setImageResource(R.mipmap.icon_read_book_amber);
            read_tv_pre_chapter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_read_previous_amber, 0, 0, 0);
            read_tv_next_chapter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_read_next_amber, 0);
            read_tv_category.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_directory_amber, 0, 0);
            read_tv_night_mode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_night_amber, 0, 0);
            read_tv_night_mode.setText("夜间");
            read_tv_setting.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_setting_amber, 0, 0);
            read_tv_vote.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_vote_amber, 0, 0);
        } else if (readTheme == ReadTheme.BLACK) {
            toolbar_back_iv.setImageResource(R.mipmap.icon_back_black);
            share_iv.setImageResource(R.mipmap.icon_read_share_black);
            book_iv.setImageResource(R.mipmap.icon_read_book_black);
            read_tv_pre_chapter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_read_previous_black, 0, 0, 0);
            read_tv_next_chapter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_read_next_black, 0);
            read_tv_category.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_directory_black, 0, 0);
            read_tv_night_mode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_daytime_black, 0, 0);
            read_tv_night_mode.setText("日间");
            read_tv_setting.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_setting_black, 0, 0);
            read_tv_vote.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_read_vote_black, 0, 0);
        }
    }

    private void applyThemeRes(int readTheme) {
        // Stored before setTheme so the static field matches the last style requested.
        currentThemeRes = readTheme;
        setTheme(readTheme);
    }

    private void applySystemBarStyle() {
        // The status bar is always handled; the navigation bar only in full screen.
        SystemBarUtils.applyStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.applyNavBar(this);
        }
    }

    private void initAnimations() {
        // Loaded once; later calls return here and reuse the same objects and listener.
        if (slideTopIn != null) {
            return;
        }
        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // block page touches while the menu is animating
        Animation.AnimationListener touchLock = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pv_read.setCanTouch(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pv_read.setCanTouch(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        slideBottomIn.setAnimationListener(touchLock);
        slideBottomOut.setAnimationListener(touchLock);

        // The slide-out animations are shortened to 200 ms, while the slide-in ones keep the
        // duration from their resources.
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    private void restoreSystemBar() {
        // Undoes applySystemBarStyle, with the same full-screen rule for the navigation bar.
        SystemBarUtils.restoreStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.restoreNavBar(this);
        }
    }

    private void toggleMenu(boolean hideStatusNav) {
        initAnimations();
        // The toolbar's visibility decides the direction for both bars. Hiding starts the
        // slide-out before hideViews, and showing calls showViews first so the bars are visible
        // when the slide-in begins.
        if (read_toolbar.getVisibility() == View.VISIBLE) {
            read_toolbar.startAnimation(slideTopOut);
            read_bottom.startAnimation(slideBottomOut);
            hideViews(read_toolbar, read_bottom);
        } else {
            showViews(read_toolbar, read_bottom);

            read_toolbar.startAnimation(slideTopIn);
            read_bottom.startAnimation(slideBottomIn);
        }
    }
}
