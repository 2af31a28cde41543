/*
 * Shows one book's detail screen for the id in requestId: cover, metadata, introduction, a preview
 * excerpt, point cards, a chapter list and up to eight recommended books. The presenter's replies
 * arrive through the View callbacks. showBookDetail stores book, which most click handlers need,
 * and then asks for recommendations by category. Chapters and detail may arrive in either order,
 * so both callbacks try to scroll to the last-read chapter, which works only once both are
 * present. onResume re-syncs that position from the user's saved read record, and clicks lead to
 * the reader, author, vote, poster and share routes.
 */
package com.belromex.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.base.bean.BookPointBean;
import com.belromex.base.bean.ShareBean;
import com.belromex.common.R;
import com.belromex.common.R2;
import com.belromex.common.adapter.BookPointPagerAdapter;
import com.belromex.common.adapter.ChapterAdapter;
import com.belromex.common.adapter.InterestAdapter;
import com.belromex.common.bean.ChapterBean;
import com.belromex.common.presenter.BookDetailPresenter;
import com.belromex.common.presenter.contract.BookDetailContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;
import com.belromex.framework.util.ScreenUtil;
import com.belromex.reader.util.StringUtils;
import com.belromex.share.bean.MobileLoginBean;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.utils.ShareSDKUtil;
import com.belromex.share.widget.pop.SharePop;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

@Route(path = "/common/bookDetail")
public class BookDetailActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {

    @BindView(R2.id.book_iv)
    public ImageView book_iv;

    @BindView(R2.id.book_name_tv)
    public TextView book_name_tv;

    @BindView(R2.id.book_id_tv)
    public TextView book_id_tv;

    @BindView(R2.id.book_author_tv)
    public TextView book_author_tv;

    @BindView(R2.id.book_category_tv)
    public TextView book_category_tv;

    @BindView(R2.id.length_tv)
    public TextView length_tv;

    @BindView(R2.id.hot_tv)
    public TextView hot_tv;

    @BindView(R2.id.ticket_tv)
    public TextView ticket_tv;

    @BindView(R2.id.try_read_bt)
    public Button try_read_bt;

    @BindView(R2.id.preview_go_tv)
    public TextView preview_go_tv;

    @BindView(R2.id.is_add_tv)
    public TextView is_add_tv;

    /**
     * Filled from the "requestId" intent extra when BookDetailActivity$$ARouter$$Autowired.inject
     * runs, and stays 0 if the extra is absent. It keys the chapter, detail and shelf requests and
     * the poster route.
     */
    @Autowired(name = "requestId")
    public int requestId;
    public final int requestCode = 100;

    @BindView(R2.id.expand_text_view)
    public ExpandableTextView expand_text_view;

    @BindView(R2.id.expand_collapse)
    public ImageButton expand_collapse;

    /// 书籍推荐
    @BindView(R2.id.interest_recycler)
    public RecyclerView interest_recycler;

    public InterestAdapter interestAdapter;

    // chapter
    @BindView(R2.id.chapter_recycler)
    public RecyclerView chapter_recycler;
    @BindView(R2.id.chapter_tv)
    public TextView chapter_tv;
    public ChapterAdapter chapterAdapter;
    @BindView(R2.id.order_cb)
    public CheckBox order_cb;

    @BindView(R2.id.drawer_layout)
    public DrawerLayout drawer_layout;

    @BindView(R2.id.drawer)
    public View drawer;

    // preview
    @BindView(R2.id.preview_title_tv)
    public TextView preview_title_tv;
    @BindView(R2.id.preview_content_tv)
    public TextView preview_content_tv;
    @BindView(R2.id.point_view)
    public View point_view;
    @BindView(R2.id.point_vp)
    public ViewPager point_vp;

    /**
     * Null until showBookDetail receives a non-null bean. OnClick, the chapter click,
     * scrollToLastReadChapter and onResume all check it first, and onResume may change its
     * red_last_section in place.
     */
    public BookBean book;

    public SharePop sharePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // A retry reloads the chapters in the order order_cb shows (1 when checked) and the book
        // detail.
        presenter.requestChapters(requestId, order_cb.isChecked() ? 1 : 0);
        presenter.requestBookDetail(requestId);
    }

    @Override
    public void initOther() {
        super.initOther();

        // toolbar
        toolbarUtil.setupToolbar();

        // recycler
        interest_recycler.setLayoutManager(new GridLayoutManager(context, 4));
        chapter_recycler.setLayoutManager(new LinearLayoutManager(context));

        // adapter
        interestAdapter = new InterestAdapter(null);
        interest_recycler.setAdapter(interestAdapter);
        chapterAdapter = new ChapterAdapter(null);
        chapter_recycler.setAdapter(chapterAdapter);

        sharePop = new SharePop(context);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // 展开收起更多简介
        expand_text_view.setOnExpandStateChangeListener((textView, isExpanded) -> {
            if (isExpanded) {
                invisibleViews(expand_collapse);
            } else {
                showViews(expand_collapse);
            }
        });

        // recommend item click event
        interestAdapter.setOnItemClickListener(
                (baseQuickAdapter, view, position) -> {
                    // Opens this same detail route for the tapped recommended book.
                    BookBean book = (BookBean) baseQuickAdapter.getData().get(position);
                    navigateTo("/common/bookDetail", new ARouterParams()
                            .append("requestId", book.getId()));
                }
        );

        chapterAdapter.setOnItemClickListener(
                (baseQuickAdapter, view, position) -> {
                    ChapterBean chapter = (ChapterBean) baseQuickAdapter.getData().get(position);
                    // A chapter tap sends the chapter's title_id as requestId with pageType false,
                    // while resuming from try_read_bt sends red_last_section with pageType true.
                    ARouterParams params = new ARouterParams()
                            .append("requestId", chapter.getTitle_id())
                            .append("bookId", requestId)
                            .append("pageType", false);
                    // pagePercentage is passed only when the tapped chapter is the last-read
                    // section, so the reader resumes mid-chapter only there (the chapters may
                    // arrive before the detail that names it).
                    if (book != null && chapter.getId() == book.getRed_last_section()) {
                        params.append("pagePercentage", chapter.getPercentage());
                    }
                    openReader(params);
                }
        );
    }

    @OnClick({R2.id.book_author_tv,
            R2.id.ticket_view,
            R2.id.is_add_tv,
            R2.id.try_read_bt,
            R2.id.share_tv,
            R2.id.share_poster_tv,
            R2.id.preview_go_tv})
    public void OnClick(View view) {
        // Every branch except share_poster_tv reads book, which is set only by showBookDetail:
        // until the detail arrives they do nothing.
        if (book == null && view.getId() != R.id.share_poster_tv) {
            return;
        }
        if (view.getId() == R.id.book_author_tv) {
            navigateTo("/bookCity/authorBook", new ARouterParams()
                    .append("pageName", book.getAuthor()));
        } else if (view.getId() == R.id.ticket_view) {
            navigateTo("/common/sendVote", new ARouterParams()
                    .append("requestId", book.getId()));
        } else if (view.getId() == R.id.is_add_tv) {
            if (book.is_add()) {
                // An already-shelved book toasts and returns, so no duplicate add request is sent.
                showToast("已在书架中，不需要重复添加");
                return;
            }

            // When logged in, the add goes straight to the presenter and success comes back
            // through showBookShelfAdded. Otherwise preVerify's callback wraps the session key,
            // user id and mobile in a MobileLoginBean under "bundleBean" and posts
            // "app_mobile_login_succ" on RxBus. This branch itself never calls addBookShelf.
            if (userDao.isLogin()) {
                presenter.addBookShelf(requestId);
            } else {
                ShareSDKUtil.getInstance().preVerify((sessionKey, userId, mobile) -> {
                    MobileLoginBean mobileLoginBean = new MobileLoginBean(sessionKey, userId, mobile);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundleBean", mobileLoginBean);
                    RxBus.getInstance().post(new CommonEvent("app_mobile_login_succ", bundle));
                });
            }
        } else if (view.getId() == R.id.try_read_bt || view.getId() == R.id.preview_go_tv) {
            ARouterParams params = null;
            // Reader entry: a non-zero red_last_section resumes that section with pageType true.
            // Otherwise the first row of the loaded chapter list opens with pageType false, and
            // that row follows whichever order order_cb last loaded. With no last-read section and
            // no chapters, params stays null and a toast reports failure.
            if (book.getRed_last_section() != 0) {
                params = new ARouterParams()
                        .append("requestId", book.getRed_last_section())
                        .append("bookId", book.getId())
                        .append("pageType", true);
            } else {
                if (!chapterAdapter.getData().isEmpty()) {
                    ChapterBean chapterBean = chapterAdapter.getData().get(0);
                    params = new ARouterParams()
                            .append("requestId", chapterBean.getTitle_id())
                            .append("bookId", book.getId())
                            .append("pageType", false);
                }
            }

            if (null != params) {
                openReader(params);
            } else {
                showToast("获取章节数据失败");
            }
        } else if (view.getId() == R.id.share_tv) {
            // Uses book's id, not requestId; the reply opens sharePop through showShareInfo.
            presenter.requestShareInfo(book.getId());
        } else if (view.getId() == R.id.share_poster_tv) {
            // Needs only requestId, which is why this is the one button that works before the
            // detail arrives.
            navigateTo("/common/bookPoster", new ARouterParams().append("requestId", requestId));
        }
    }

    @Override
    public void showBookDetail(@Nullable BookBean book) {
        // A null bean is ignored, leaving the previous book and views unchanged.
        if (book != null) {
            this.book = book;

            // If these values are numbers, MessageFormat applies locale grouping. For example, a
            // count of 1234 shows as "1,234". The book id below is therefore passed as text.
            chapter_tv.setText(MessageFormat.format("共{0}章  已读至{1}章",
                    book.getSection_count(),
                    book.getLast_title()));

            toolbarUtil.setTitle(book.getName());

            ImageLoadUtil.loadRoundedCornerImage(book.getImage(), book_iv);
            book_name_tv.setText(book.getName());
            book_id_tv.setText(MessageFormat.format("书号：{0}", String.valueOf(book.getId())));
            book_author_tv.setText(book.getAuthor());
            // Renders as the category short name, a bullet, then the end or serialize label chosen
            // by is_finished.
            book_category_tv.setText(MessageFormat.format("{0} \u2022 {1}",
                    book.getCategory_short_name(),
                    getString(book.is_finished() ? R.string.end : R.string.serialize)));
            expand_text_view.setText(book.getIntroduction());

            length_tv.setText(book.getLength());
            hot_tv.setText(book.getHot());
            ticket_tv.setText(book.getTicket());

            is_add_tv.setText(getString(book.is_add() ? R.string.in_book_shelf : R.string.join_book_shelf));
            // Both read buttons switch on red_last_section: 0 means nothing read yet, so they
            // offer a fresh start instead of continuing.
            try_read_bt.setText(getString(book.getRed_last_section() != 0 ? R.string.continue_read_book : R.string.start_read_book));
            preview_go_tv.setText(book.getRed_last_section() != 0 ? getString(R.string.continue_read_book) : "去看第一章");

            // 预览
            preview_title_tv.setText(book.getView_title());
            // The preview is rebuilt line by line, and lines StringUtils.isEmpty reports empty are
            // dropped. Each kept line becomes two spaces plus the text plus a newline, goes
            // through formatParagraph, then goes to addIndent with two ideographic spaces. The
            // final replaceAll strips any run of line breaks and trailing whitespace at the end,
            // so "a\n\nb" yields two paragraphs with no break after the last. A null or empty
            // excerpt leaves the previous text.
            if (book.getView_content() != null && book.getView_content().length() > 0) {
                StringBuilder sb = new StringBuilder();
                String[] tempArr = book.getView_content().split("\n");
                for (String s : tempArr) {
                    if (!StringUtils.isEmpty(s)) {
                        sb.append(StringUtils.addIndent(StringUtils.formatParagraph("  " + s + "\n"), "\u3000\u3000"));
                    }
                }
                preview_content_tv.setText(sb.toString().replaceAll("([\\n\\r]+\\s*)*$", ""));
            }
            // point_view is shown only when there are points; an empty or null list leaves it and
            // point_vp as they were.
            if (book.getPoint_list() != null && !book.getPoint_list().isEmpty()) {
                showBookPoints(book.getPoint_list());
                showViews(point_view);
            }

            // Rehighlights the last-read section among rows already loaded and scrolls there; if
            // chapters arrive later, showChapters scrolls again.
            chapterAdapter.setSelectedChapter(book.getRed_last_section(), null);
            chapterAdapter.notifyDataSetChanged();
            scrollToLastReadChapter();

            // Recommendations depend on the detail's category, so they are requested only here,
            // after each non-null detail, including the refetch after a shelf add.
            presenter.requestRecommendBooks(book.getCategory_id());
        }
    }

    @OnCheckedChanged({R2.id.order_cb})
    public void onOrderCheckedChanged(boolean checked) {
        presenter.cancelRequests();
        // Checked loads order 1 labelled 正序 and unchecked loads order 0 labelled 倒序, the same
        // mapping onRetryClick reads from isChecked.
        if (checked) {
            order_cb.setText("正序");
            presenter.requestChapters(requestId, 1);
        } else {
            order_cb.setText("倒序");
            presenter.requestChapters(requestId, 0);
        }
    }

    @Override
    public void showChapters(@Nullable List<ChapterBean> chapters) {
        // A null or empty list reports status 1 and leaves the adapter's current rows in place.
        if (null == chapters || chapters.isEmpty()) {
            showStatus(1);
        } else {
            chapterAdapter.setList(chapters);
            scrollToLastReadChapter();
        }
    }

    @Override
    public void showRecommendBooks(@Nullable List<BookBean> recommendBooks) {
        if (recommendBooks != null) {
            List<BookBean> list = new ArrayList<>();
            // Keeps at most eight books. A list of twelve is cut to a subList view of its first
            // eight, while a list of eight or fewer is copied into a new list. A null list leaves
            // the grid unchanged.
            if (recommendBooks.size() > 8) {
                list = recommendBooks.subList(0, 8);
            } else {
                list.addAll(recommendBooks);
            }
            interestAdapter.setList(list);
        }
    }

    @Override
    public void showShareInfo(@Nullable ShareBean shareBean) {
        // requireNonNull throws NullPointerException on a null bean; otherwise the four share
        // fields go to sharePop, which is shown over drawer_layout.
        sharePop.setShareBean(new WeChatBean(Objects.requireNonNull(shareBean).getTitle(), shareBean.getRemark(), shareBean.getImage(), shareBean.getUrl()));
        sharePop.show(drawer_layout);
    }

    /**
     * The add-to-shelf success path: it toasts, tells the shelf to refresh, and refetches the
     * detail so is_add_tv updates.
     */
    @Override
    public void showBookShelfAdded() {
        showToast("加入书架成功");
        RxBus.getInstance().post(new CommonEvent("app_book_shelf_update_data"));
        presenter.requestBookDetail(requestId);
    }

    private void openReader(ARouterParams params) {
        navigateTo("/common/read", params);
    }

    private void scrollToLastReadChapter() {
        if (book != null) {
            // Scans every row and scrolls at each id match, so with duplicate ids the last match
            // wins; with no match or no book nothing scrolls.
            for (int i = 0; i < chapterAdapter.getData().size(); i++) {
                if (book.getRed_last_section() == chapterAdapter.getData().get(i).getId()) {
                    chapter_recycler.scrollToPosition(i);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the user is logged in and has a saved read record for this same book. The
        // record's section id replaces red_last_section, the list is rehighlighted and scrolled,
        // and chapter_tv and try_read_bt are rewritten from the record, so the position updates on
        // each resume without a refetch.
        if (userDao.isLogin()) {
            if (userDao.getReadRecord() != null) {
                if (book != null && userDao.getReadRecord().getBook_id() == book.getId()) {
                    book.setRed_last_section(userDao.getReadRecord().getSectionId());
                    chapterAdapter.setSelectedChapter(book.getRed_last_section(), null);
                    chapterAdapter.notifyDataSetChanged();
                    scrollToLastReadChapter();
                    chapter_tv.setText(MessageFormat.format("共{0}章  已读至{1}章", book.getSection_count(), userDao.getReadRecord().getTitleId()));
                    try_read_bt.setText(getString(book.getRed_last_section() != 0 ? R.string.continue_read_book : R.string.start_read_book));
                }
            }
        }
    }

    private void showBookPoints(List<BookPointBean> bookPoints) {
        List<View> viewList = new ArrayList<>();
        // Pages get horizontal padding in dp: the first gets (16, 6), middle ones (6, 6) and the
        // last (6, 16). Three points therefore give (16, 6), (6, 6), (6, 16), and a single point
        // gets (16, 16).
        for (int i = 0; i < bookPoints.size(); i++) {
            if (i == 0) {
                viewList.add(createPointView(bookPoints.get(i), 16, bookPoints.size() == 1 ? 16 : 6));
            } else if (i == bookPoints.size() - 1) {
                viewList.add(createPointView(bookPoints.get(i), 6, 16));
            } else {
                viewList.add(createPointView(bookPoints.get(i), 6, 6));
            }
        }
        point_vp.setAdapter(new BookPointPagerAdapter(viewList));
    }

    private View createPointView(@NonNull BookPointBean bookPoint, int paddingL, int paddingR) {
        // Inflated with no parent. The dp paddings are converted with ScreenUtil.dp2px and applied
        // left and right on the inner book_point_view, with zero top and bottom.
        View pointView = View.inflate(context, R.layout.view_book_point, null);
        View point_ll = pointView.findViewById(R.id.book_point_view);
        TextView point_tv = pointView.findViewById(R.id.book_point_tv);
        point_ll.setPadding(ScreenUtil.dp2px(context, paddingL), 0, ScreenUtil.dp2px(context, paddingR), 0);
        point_tv.setText(bookPoint.getPoint());
        return pointView;
    }
}
