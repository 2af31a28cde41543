package com.belromex.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.common.R;
import com.belromex.common.R2;
import com.belromex.common.adapter.PosterPagerAdapter;
import com.belromex.common.bean.SharePosterBean;
import com.belromex.common.presenter.BookPosterPresenter;
import com.belromex.common.presenter.contract.BookPosterContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.UtilPhone;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.utils.ShareSDKUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Opened through "/common/bookPoster" from the book detail. The int extra "requestId" is the book
 * whose poster is shown: one page per background of the poster, swiped in a pager, and the page
 * on screen is the picture that is saved or shared.
 */
@Route(path = "/common/bookPoster")
public class BookPosterActivity extends BaseActivity<BookPosterPresenter> implements BookPosterContract.View {

    /**
     * Filled from the intent extra of the same name. If the extra is absent, the field keeps 0.
     */
    @Autowired(name = "requestId")
    public int requestId;

    @BindView(R2.id.poster_vp)
    public ViewPager poster_vp;

    /**
     * Empty until showPoster supplies pages. shareImage does nothing while it has no pages.
     */
    public PosterPagerAdapter posterPagerAdapter;

    /**
     * One bean is reused for every share. Each shareImage call replaces its bitmap and type.
     */
    public WeChatBean wechatBean = new WeChatBean();

    public SharePosterBean sharePosterBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_poster;
    }

    /**
     * An empty override, so the base implementation does not run for this screen.
     */
    @Override
    public void setPortrait() {

    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Requests the poster for requestId, which is 0 when the extra was missing.
        presenter.loadPoster(requestId);
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
        // Starts with no pages. The poster arrives later through showPoster.
        posterPagerAdapter = new PosterPagerAdapter(null);
        poster_vp.setAdapter(posterPagerAdapter);
    }

    @OnClick({R2.id.share_pic_save_lin,
            R2.id.share_pic_wechat_moments_lin,
            R2.id.share_pic_wechat_lin,
            R2.id.cancel_bt})
    public void onClick(View view) {
        // The same image actions as the app poster: save is 0, WeChat chat is 1 and Moments is 2.
        if (view.getId() == R.id.share_pic_save_lin) {
            shareImage(0);
        } else if (view.getId() == R.id.share_pic_wechat_moments_lin) {
            // Moments is 2 although its button is checked before the chat button.
            shareImage(2);
        } else if (view.getId() == R.id.share_pic_wechat_lin) {
            shareImage(1);
        } else if (view.getId() == R.id.cancel_bt) {
            finish();
        }
    }

    // 0: save to gallery, 1: share to WeChat, 2: share to WeChat moments
    private void shareImage(int type) {
        // Nothing to snapshot until the poster has arrived.
        if (posterPagerAdapter.getCount() == 0) {
            return;
        }
        // The snapshot is taken from the page on screen, with whatever images it has loaded at
        // that moment.
        SoftReference<Bitmap> shareBmpRef = new SoftReference<>(UtilPhone.getViewBitmap(
                posterPagerAdapter.getPageView(poster_vp.getCurrentItem())));
        wechatBean.setBmp(shareBmpRef);
        if (type == 0) {
            UtilPhone.saveBitmap(this, shareBmpRef.get());
            showToast(getString(R.string.toast_save_img_success_txt));
        } else {
            // The button codes map onto the bean's type: 1 (chat) becomes 0 and 2 (Moments)
            // becomes 1.
            wechatBean.setType(type == 1 ? 0 : 1);
            ShareSDKUtil.getInstance().shareImage(wechatBean);
        }
    }

    @Override
    public void showPoster(@Nullable SharePosterBean poster) {
        // A null poster leaves the pages already shown unchanged.
        if (poster == null) {
            return;
        }
        this.sharePosterBean = poster;
        // One page per background; a poster without a list gets one page on its single background.
        List<String> backgrounds = new ArrayList<>();
        if (poster.getBackground_list() != null) {
            backgrounds.addAll(poster.getBackground_list());
        }
        if (backgrounds.isEmpty()) {
            // For example, a list of three backgrounds gives three pages. A null or empty list
            // gives one page on getBackground().
            backgrounds.add(poster.getBackground());
        }
        List<View> pages = new ArrayList<>();
        for (String background : backgrounds) {
            pages.add(createPosterPage(poster, background));
        }
        // Replaces any pages from an earlier poster.
        posterPagerAdapter.setPageViews(pages);
    }

    private View createPosterPage(SharePosterBean poster, String background) {
        // A new view is inflated for each page. The pages differ only in their background image.
        View page = View.inflate(context, R.layout.view_book_poster, null);
        ImageLoadUtil.loadImage(background, (ImageView) page.findViewById(R.id.bg_iv));
        ImageLoadUtil.loadRoundedCornerImage(poster.getImage(), (ImageView) page.findViewById(R.id.book_iv));
        ImageLoadUtil.loadImage(poster.getQrcode(), (ImageView) page.findViewById(R.id.qrcode_iv));
        ((TextView) page.findViewById(R.id.book_name_tv)).setText(poster.getTitle());
        ((TextView) page.findViewById(R.id.book_intro_tv)).setText(poster.getIntro());
        ((TextView) page.findViewById(R.id.first_title_tv)).setText(poster.getFirst_title());
        ((TextView) page.findViewById(R.id.first_content_tv)).setText(poster.getFirst_content());
        ((TextView) page.findViewById(R.id.remark_tv)).setText(poster.getRemark());
        ((TextView) page.findViewById(R.id.qrcode_msg_tv)).setText(poster.getQrcode_msg());
        return page;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Like the app poster: the window spans the full width and wraps its height to the content.
        View dialogView = getWindow().getDecorView();
        // The decor view carries window layout params only once it is attached, which is why this
        // runs here rather than during setup.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) dialogView.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindowManager().updateViewLayout(dialogView, layoutParams);
    }
}
