/*
 * Drives the welfare screen: a grid of sign-in days with a separate day-7 card, a sign-in button
 * and a list of reward tasks. initViews builds the lists, adapters and share sheet, then asks the
 * presenter to load data. The presenter answers through the WelfareContract.View callbacks, which
 * fill the adapters, restyle the day-7 card, or open a dialog and the share sheet. Bus events link
 * it to the rest of the app. A login-update event reloads data, a share-success event completes
 * the share task, and a successful sign-in posts a login-update event of its own.
 */
package com.belromex.welfare.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.base.base.BaseFragment;
import com.belromex.base.bean.RedEnvelopeBean;
import com.belromex.base.bean.ShareBean;
import com.belromex.base.bean.UserInfoBean;
import com.belromex.base.constant.Constant;
import com.belromex.base.widget.dialog.BookDialog;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ScreenUtil;
import com.belromex.framework.util.TimeUtil;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.widget.pop.SharePop;
import com.belromex.welfare.R;
import com.belromex.welfare.R2;
import com.belromex.welfare.adapter.RewardAdapter;
import com.belromex.welfare.adapter.SignAdapter;
import com.belromex.welfare.bean.ClockBean;
import com.belromex.welfare.bean.ClockConfBean;
import com.belromex.welfare.presenter.WelfarePresenter;
import com.belromex.welfare.presenter.contract.WelfareContract;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * describe: 福利界面
 */
public class WelfareFragment extends BaseFragment<WelfarePresenter> implements WelfareContract.View {
    @BindView(R2.id.parent_layout)
    public View parent_layout;

    @BindView(R2.id.sign_recycler)
    public RecyclerView sign_recycler;
    @BindView(R2.id.sign_day7_view)
    public View sign_day7_view;
    @BindView(R2.id.sign_day7_tv)
    public TextView sign_day7_tv;
    @BindView(R2.id.sign_day7_desc_tv)
    public TextView sign_day7_desc_tv;
    @BindView(R2.id.sign_day7_amount_tv)
    public TextView sign_day7_amount_tv;
    @BindView(R2.id.sign_bt)
    public Button sign_bt;

    @BindView(R2.id.reward_recycler)
    public RecyclerView reward_recycler;

    public SignAdapter signAdapter;
    public RewardAdapter rewardAdapter;
    public SharePop sharePop;

    /**
     * 获取布局id
     *
     * @return R.layout.xxx
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    /**
     * 监听回调
     */
    @Override
    public void initListeners() {
        super.initListeners();
        // Tag app_user_login_update_data reloads everything through onRetryClick. Tag
        // app_share_success reports the share task as done. Other tags are ignored.
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(commonEvent -> {
            if (commonEvent.getTag().equals("app_user_login_update_data")) {
                onRetryClick();
            } else if (commonEvent.getTag().equals("app_share_success")) {
                presenter.completeTask("share");
            }
        }));
    }

    /**
     * 子类数据初始化
     */
    @Override
    public void initData() {
        super.initData();
        // rewardAdapter must already exist here; initViews is where it is created.
        rewardAdapter.addChildClickViewIds(R.id.reward_bt);
        rewardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.reward_bt) {
                ClockConfBean confBean = (ClockConfBean) adapter.getData().get(position);
                // The task key picks the action. share opens the poster route, and ticket asks the
                // main screen to switch to tab position 0. red_token and red_member request a red
                // envelope for that key. Any other key does nothing.
                if ("share".equals(confBean.getKey())) {
                    navigateTo("/common/appPoster");
                } else if ("ticket".equals(confBean.getKey())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    RxBus.getInstance().post(new CommonEvent("app_switch_main_tab", bundle));
                } else if ("red_token".equals(confBean.getKey()) || "red_member".equals(confBean.getKey())) {
                    presenter.receiveRedEnvelope(confBean.getKey());
                }
            }
        });
    }

    /**
     * 控件初始化
     */
    @Override
    public void initViews() {
        super.initViews();
        parent_layout.setPadding(0, Constant.statusBarHeight, 0, 0);
        sign_recycler.setLayoutManager(new GridLayoutManager(context, 4));
        reward_recycler.setLayoutManager(new LinearLayoutManager(context));
        rewardAdapter = new RewardAdapter(null);
        reward_recycler.setAdapter(rewardAdapter);
        signAdapter = new SignAdapter(null);
        // Set before any list arrives, because SignAdapter compares each item's day with it while
        // binding.
        signAdapter.setCurrentDay(TimeUtil.getChineseWeekday());
        sign_recycler.setAdapter(signAdapter);
        // getActivity is passed because SharePop casts its context to Activity when it dims the
        // window.
        sharePop = new SharePop(getActivity());
        onRetryClick();
    }

    /**
     * 初始化数据重试
     */
    @Override
    public void onRetryClick() {
        super.onRetryClick();
        presenter.loadData();
    }

    /**
     * 刷新签到数据
     *
     * @param data 列表数据
     */
    @Override
    public void refreshSignList(@Nullable List<ClockBean> data) {
        signAdapter.setList(data);
        if (!isAnyEmpty(data)) {
            ClockBean bean = null;
            // The loop does not stop at the first match, so if several items have day 7, the last
            // one fills the card.
            for (ClockBean tmpBean : data) {
                if (tmpBean.getDay() == 7) {
                    bean = tmpBean;
                }
            }
            if (!isAnyEmpty(bean)) {
                sign_day7_amount_tv.setText(MessageFormat.format("{0}书券", bean.getNum()));
                // A signed day 7 gets the red image and white text. An unsigned one gets the plain
                // image, font_color1 for the title and font_hint for the other two texts.
                if (bean.getStatus()) {
                    sign_day7_view.setBackgroundResource(R.mipmap.icon_surprise_red);
                    sign_day7_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    sign_day7_desc_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    sign_day7_amount_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    sign_day7_view.setBackgroundResource(R.mipmap.icon_surprise);
                    sign_day7_tv.setTextColor(ContextCompat.getColor(context, R.color.font_color1));
                    sign_day7_desc_tv.setTextColor(ContextCompat.getColor(context, R.color.font_hint));
                    sign_day7_amount_tv.setTextColor(ContextCompat.getColor(context, R.color.font_hint));
                }
            }
        }
    }

    /**
     * 签到
     */
    @OnClick(R2.id.sign_bt)
    public void OnClick() {
        presenter.signIn();
    }

    /**
     * 签到成功
     */
    @Override
    public void onSignSuccess() {
        // The button and the saved user's clock flag change together. onHiddenChanged reads that
        // flag, so the signed state still shows after the screen is hidden and shown again. The
        // reload refreshes the grid, and the event tells other listeners the user data changed.
        sign_bt.setEnabled(false);
        sign_bt.setText("已签到");
        UserInfoBean userInfoBean = userDao.getUserInfo();
        userInfoBean.set_clock(true);
        userDao.saveUserInfo(userInfoBean);
        presenter.loadData();
        RxBus.getInstance().post(new CommonEvent("app_user_login_update_data"));
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void refreshUserInfo() {
        presenter.loadData();
        RxBus.getInstance().post(new CommonEvent("app_user_login_update_data"));
    }

    /**
     * 领取红包信息
     *
     * @param bean 实体类
     */
    @Override
    public void showRedEnvelope(@Nullable RedEnvelopeBean bean) {
        // The dialog callback opens the share sheet with the envelope's share data. getShare must
        // be non-null, or requireNonNull throws when the callback runs.
        BookDialog.showRedEnvelopeDialog(context, bean.getInfo(), result -> {
            sharePop.setShareBean(new WeChatBean(Objects.requireNonNull(bean.getShare()).getTitle(), bean.getShare().getContent(), bean.getShare().getImg_link(), bean.getShare().getShare_link()));
            sharePop.show(parent_layout);
        }).show();
    }

    /**
     * 刷新奖励列表
     *
     * @param list 列表数据
     */
    @Override
    public void showRewards(@Nullable List<ClockConfBean> list) {
        rewardAdapter.setList(list);
    }

    /**
     * 分享APP
     *
     * @param bean 分享实体
     */
    @Override
    public void shareApp(@Nullable ShareBean bean) {
        // Title, remark, image and url fill the bean's four constructor arguments in that order.
        sharePop.setShareBean(new WeChatBean(Objects.requireNonNull(bean).getTitle(), bean.getRemark(), bean.getImage(), bean.getUrl()));
        sharePop.show(parent_layout);
    }

    /**
     * 切换界面
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posting defers sizing until sign_recycler is laid out and its width is known. The
            // day-7 card takes half that width minus 12 dp. If 12 dp is 36 px, a 1080 px recycler
            // gives 540 - 36 = 504 px.
            sign_recycler.post(() -> {
                ViewGroup.LayoutParams layoutParams = sign_day7_view.getLayoutParams();
                layoutParams.width = sign_recycler.getWidth() / 2 - ScreenUtil.dp2px(context, 12.0F);
                sign_day7_view.setLayoutParams(layoutParams);
            });
            // When logged in, the button is enabled with 立即签到 until is_clock is true, then
            // disabled with 已签到. When logged out, it stays enabled and its text is left as it was.
            if (userDao.getUserInfo() != null && userDao.isLogin()) {
                sign_bt.setEnabled(!userDao.getUserInfo().is_clock());
                sign_bt.setText(!userDao.getUserInfo().is_clock() ? "立即签到" : "已签到");
            } else {
                sign_bt.setEnabled(true);
            }
        }
    }
}
