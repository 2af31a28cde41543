/*
 * Shows a share poster built from a SharePosterBean (a remark, a QR code, a background and up to
 * three recommended books) and lets the user save it or send it to WeChat. Poster data arrives
 * through showPoster and fills the bound views. Picture shares capture share_container_layout as a
 * bitmap. Link shares ask the presenter for share info and send it from showShareInfo. Both paths
 * go through the single wechatBean field, whose type must be set before the share call reads it,
 * and the window is widened to match its parent once attached.
 */
package com.belromex.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookBean;
import com.belromex.base.bean.ShareBean;
import com.belromex.common.R;
import com.belromex.common.R2;
import com.belromex.common.adapter.PosterPagerAdapter;
import com.belromex.common.bean.SharePosterBean;
import com.belromex.common.presenter.AppPosterPresenter;
import com.belromex.common.presenter.contract.AppPosterContract;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.UtilPhone;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.utils.ShareSDKUtil;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

@Route(path = "/common/appPoster")
public class AppPosterActivity extends BaseActivity<AppPosterPresenter> implements AppPosterContract.View {
    @BindView(R2.id.share_container_layout)
    public View share_container_layout;

    @BindView(R2.id.remark_tv)
    public TextView remark_tv;

    @BindView(R2.id.book_iv1)
    public ImageView book_iv1;

    @BindView(R2.id.book_name_tv1)
    public TextView book_name_tv1;

    @BindView(R2.id.book_iv2)
    public ImageView book_iv2;

    @BindView(R2.id.book_name_tv2)
    public TextView book_name_tv2;

    @BindView(R2.id.book_iv3)
    public ImageView book_iv3;

    @BindView(R2.id.book_name_tv3)
    public TextView book_name_tv3;

    @BindView(R2.id.qrcode_iv)
    public ImageView qrcode_iv;

    @BindView(R2.id.bg_iv)
    public ImageView bg_iv;

    /**
     * Shared by picture and link shares. Each share sets its type (0 from the wechat buttons, 1
     * from the moments buttons) and the bitmap or link fields before handing it to ShareSDKUtil.
     */
    public WeChatBean wechatBean = new WeChatBean();

    public SharePosterBean sharePosterBean;

    public PosterPagerAdapter posterPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_poster;
    }

    @Override
    public void setPortrait() {

    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // A retry only reloads the poster; share info is requested again on each link-share click.
        presenter.requestPoster();
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
    }

    @OnClick({R2.id.share_pic_save_lin,
            R2.id.share_pic_wechat_moments_lin,
            R2.id.share_pic_wechat_lin,
            R2.id.share_link_wechat_moments_lin,
            R2.id.share_link_wechat_lin,
            R2.id.cancel_bt})
    public void onClick(View view) {
        // Picture buttons pass shareImage its own codes (0 save, 1 chat, 2 moments). Link buttons
        // set wechatBean's type before requestShareInfo, because showShareInfo shares with
        // whatever type is set when the reply arrives.
        if (view.getId() == R.id.share_pic_save_lin) {
            shareImage(0);
        } else if (view.getId() == R.id.share_pic_wechat_moments_lin) {
            shareImage(2);
        } else if (view.getId() == R.id.share_pic_wechat_lin) {
            shareImage(1);
        } else if (view.getId() == R.id.share_link_wechat_moments_lin) {
            wechatBean.setType(1);
            presenter.requestShareInfo();
        } else if (view.getId() == R.id.share_link_wechat_lin) {
            wechatBean.setType(0);
            presenter.requestShareInfo();
        } else if (view.getId() == R.id.cancel_bt) {
            finish();
        }
    }

    // 0: save to gallery, 1: share to WeChat, 2: share to WeChat moments
    private void shareImage(int type) {
        showDefaultLoading();
        // Each call captures share_container_layout as drawn at that moment, so the picture holds
        // whatever showPoster has loaded into it so far.
        SoftReference<Bitmap> shareBmpRef = new SoftReference<>(UtilPhone.getViewBitmap(share_container_layout));
        wechatBean.setBmp(shareBmpRef);
        switch (type) {
            case 0:
                UtilPhone.saveBitmap(this, shareBmpRef.get());
                showToast(getString(R.string.toast_save_img_success_txt));
                hideLoading();
                break;
            case 1:
                // shareImage's codes 1 and 2 map to wechatBean types 0 and 1, the same values the
                // link branches use for chat and moments.
                wechatBean.setType(0);
                ShareSDKUtil.getInstance().shareImage(wechatBean);
                hideLoading();
                break;
            case 2:
                wechatBean.setType(1);
                ShareSDKUtil.getInstance().shareImage(wechatBean);
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPoster(@Nullable SharePosterBean poster) {
        this.sharePosterBean = poster;
        remark_tv.setText(this.sharePosterBean.getRemark());
        ImageLoadUtil.loadRoundedCornerImage(this.sharePosterBean.getQrcode(), qrcode_iv);
        ImageLoadUtil.loadRoundedCornerImage(poster.getBackground(), bg_iv);
        // Only the first three recommended books are shown, in slots 1 to 3 by position. A list of
        // five fills all three and ignores the rest, while a list of one leaves slots 2 and 3 as
        // the layout has them. A missing recommend_list or inner list skips the loop.
        if (null != this.sharePosterBean.getRecommend_list() && null != this.sharePosterBean.getRecommend_list().getList()) {
            List<BookBean> recommendBookList = this.sharePosterBean.getRecommend_list().getList();
            for (int position = 0; position < recommendBookList.size(); position++) {
                if (position == 0) {
                    ImageLoadUtil.loadRoundedCornerImage(recommendBookList.get(position).getIcon(), book_iv1);
                    book_name_tv1.setText(recommendBookList.get(position).getName());
                } else if (position == 1) {
                    ImageLoadUtil.loadRoundedCornerImage(recommendBookList.get(position).getIcon(), book_iv2);
                    book_name_tv2.setText(recommendBookList.get(position).getName());
                } else if (position == 2) {
                    ImageLoadUtil.loadRoundedCornerImage(recommendBookList.get(position).getIcon(), book_iv3);
                    book_name_tv3.setText(recommendBookList.get(position).getName());
                }
            }
        }
    }

    @Override
    public void showShareInfo(@Nullable ShareBean shareBean) {
        // requireNonNull makes a null bean throw NullPointerException before anything is shared;
        // the type already set on wechatBean by onClick picks the target.
        wechatBean.setTitle(Objects.requireNonNull(shareBean).getTitle());
        wechatBean.setContent(shareBean.getRemark());
        wechatBean.setImgUrl(shareBean.getImage());
        wechatBean.setUrl(shareBean.getUrl());
        ShareSDKUtil.getInstance().shareByPlatform(wechatBean);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // By this point the decor view is attached to the window manager, so its params are
        // WindowManager.LayoutParams and updateViewLayout can apply full width with wrapped
        // height.
        View dialogView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) dialogView.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindowManager().updateViewLayout(dialogView, layoutParams);
    }
}
