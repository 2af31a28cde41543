/*
 * Shows the account tab: the user's name, ID, avatar and two balances, a settings list, and rows
 * that open other screens by route. The presenter fills the screen through showAccountInfo and
 * showSettingList. initViews requests both, and the RxBus listener reloads the account after a
 * login or purchase event. showAccountInfo stores the account in userDao and accountBean, and
 * onNewUserRewardClaimed later reads accountBean for the reward dialog. Every tap goes through
 * navigateTo with a fixed path string, so renaming a route means changing the matching string
 * here.
 */
package com.belromex.account.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.adapter.AccountSettingAdapter;
import com.belromex.account.bean.SettingBean;
import com.belromex.account.presenter.AccountPresenter;
import com.belromex.account.presenter.contract.AccountContract;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.base.BaseFragment;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.constant.Constant;
import com.belromex.base.widget.CircleImageView;
import com.belromex.base.widget.dialog.BookDialog;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * FileName: AccountFragment
 * Description: 我的 fragment
 */
public class AccountFragment extends BaseFragment<AccountPresenter> implements AccountContract.View {

    /**
     * initViews gives this view top padding of Constant.statusBarHeight, which pushes its content
     * down by the status bar height.
     */
    @BindView(R2.id.parent_layout)
    public View parent_layout;

    @BindView(R2.id.user_avatar_iv)
    public CircleImageView user_avatar_iv;

    @BindView(R2.id.user_tv)
    public TextView user_tv;

    /**
     * Hidden by both logged-out paths and shown again by each showAccountInfo call.
     */
    @BindView(R2.id.user_id_tv)
    public TextView user_id_tv;

    @BindView(R2.id.book_point_tv)
    public TextView book_point_tv;

    @BindView(R2.id.book_vote_tv)
    public TextView book_vote_tv;

    @BindView(R2.id.account_recycler)
    public RecyclerView account_recycler;

    /**
     * Only one of free_layout and paid_layout is visible, chosen once in initViews.
     */
    @BindView(R2.id.free_layout)
    public View free_layout;

    @BindView(R2.id.paid_layout)
    public View paid_layout;

    /**
     * Created on the first showSettingList call and reused after that, so its item click listener
     * is attached only once; later calls only replace its rows.
     */
    public AccountSettingAdapter settingAdapter;

    /**
     * Written by showAccountInfo and read by onNewUserRewardClaimed.
     */
    public AccountBean accountBean;

    /**
     * Handles the five views listed in the annotation; each id maps to one route, and any other id
     * does nothing. For example, a tap on recharge_bt opens /account/recharge.
     */
    @OnClick({R2.id.user_info_view, R2.id.book_point_view, R2.id.my_vote_view, R2.id.open_member_view, R2.id.recharge_bt})
    public void OnClick(View view) {
        if (view.getId() == R.id.user_info_view) {  //用户信息
            navigateTo("/account/settings");
        } else if (view.getId() == R.id.book_point_view) {  //书点
            navigateTo("/account/bookPoint");
        } else if (view.getId() == R.id.my_vote_view) {   //月票
            navigateTo("/account/myVote");
        } else if (view.getId() == R.id.open_member_view) { //会员
            navigateTo("/account/member");
        } else if (view.getId() == R.id.recharge_bt) {     //充值
            navigateTo("/account/recharge");
        }
    }

    /**
     * Handles the share, notice and about rows; share is the only route here outside /account.
     */
    @OnClick({R2.id.share_app_view, R2.id.notice_setting_view, R2.id.about_app_view})
    public void freeOnClick(View view) {
        if (view.getId() == R.id.share_app_view) {  //分享应用
            navigateTo("/common/appPoster");
        } else if (view.getId() == R.id.notice_setting_view) {
            navigateTo("/account/noticeSetting");
        } else if (view.getId() == R.id.about_app_view) {  //关于应用
            navigateTo("/account/aboutUs");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Reloads only for the login-update or purchase-success tags, and only while a user is
        // logged in; a login update after logging out shows the logged-out state; other
        // CommonEvent tags are ignored.
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(event -> {
            // Because userDao.isLogin() is part of the first test, a purchase event while logged
            // out matches neither branch and changes nothing.
            if ((event.getTag().equals("app_user_login_update_data") || event.getTag().equals("app_buy_succ")) && userDao.isLogin()) {  //登录或购买成功
                presenter.loadAccountInfo();
            } else if (event.getTag().equals("app_user_login_update_data")) {  //退出登录
                hideViews(user_id_tv);
                user_tv.setText("未登录");
                book_point_tv.setText("");
                book_vote_tv.setText("");
                user_avatar_iv.setImageResource(R.drawable.icon_account_avatar);
            }
        }));
    }

    @Override
    public void initViews() {
        super.initViews();
        parent_layout.setPadding(0, Constant.statusBarHeight, 0, 0);
        // Set before showSettingList attaches the adapter; a RecyclerView without a layout manager
        // lays out no rows.
        account_recycler.setLayoutManager(new LinearLayoutManager(context));
        if (userDao.isLogin()) {
            presenter.loadAccountInfo();
        } else {
            // Unlike the logout branch in initListeners, this resets only the ID and name, leaving
            // the balance and avatar views as the layout provides them.
            hideViews(user_id_tv);
            user_tv.setText("未登录");
        }

        // The package name picks the layout: the com.belromex.freeireader build shows
        // free_layout, any other package shows paid_layout.
        if (BaseApplication.getInstance().getApplicationInfo().packageName.equals("com.belromex.freeireader")) {
            hideViews(paid_layout);
            showViews(free_layout);
        } else {
            hideViews(free_layout);
            showViews(paid_layout);
        }
        // Settings are requested whether or not a user is logged in.
        presenter.loadSettings();
    }

    @Override
    public void showSettingList(@Nullable List<SettingBean> beans) {
        if (settingAdapter == null) {
            settingAdapter = new AccountSettingAdapter(beans);
            settingAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The item is read from the adapter's current data, so the position refers to the
                // list set by the latest showSettingList call. Types other than member, recharge
                // and customer are ignored, and recharge here opens the record screen, not the
                // route that recharge_bt opens.
                SettingBean bean = (SettingBean) adapter.getData().get(position);
                if ("member".equals(bean.getType())) {
                    navigateTo("/account/member");
                } else if ("recharge".equals(bean.getType())) {
                    navigateTo("/account/rechargeRecord");
                } else if ("customer".equals(bean.getType())) {
                    navigateTo("/account/customer");
                }
            });
        }
        // Also runs on the first call, after the constructor has already received beans, so the
        // rows equal beans either way.
        settingAdapter.setList(beans);
        account_recycler.setAdapter(settingAdapter);
    }

    @Override
    public void showAccountInfo(@Nullable AccountBean account) {
        // requireNonNull throws NullPointerException for a null account despite the @Nullable
        // mark, so callers must pass a loaded account.
        if (Objects.requireNonNull(account).getInfo().is_new()) {   //是新用户弹框欢迎
            // Claiming from the welcome dialog hands the new_user_conf code to the presenter.
            BookDialog.showNewUserWelfareDialog(context, Objects.requireNonNull(Objects.requireNonNull(account).getNew_user_conf()), code -> presenter.claimNewUserReward(code)).show();
        }

        // The account is saved and cached before the views are filled, so onNewUserRewardClaimed can
        // read new_user_conf from accountBean.
        userDao.saveAccount(account);
        accountBean = account;

        // Undoes the hide applied by the logged-out paths, on every load.
        showViews(user_id_tv);
        user_tv.setText(Objects.requireNonNull(account.getInfo()).getName());
        user_id_tv.setText(MessageFormat.format("ID：{0}", account.getInfo().getId()));
        book_point_tv.setText(MessageFormat.format("{0} 书券", account.getInfo().getToken()));
        book_vote_tv.setText(MessageFormat.format("{0} 张", account.getInfo().getTicket()));
        ImageLoadUtil.loadImageWithContext(context, account.getInfo().getAvatar(), user_avatar_iv);
    }

    /**
     * The receive dialog reads new_user_conf from the accountBean held at this moment, which is
     * the one cached by the earlier showAccountInfo call. It does not read the account that
     * loadAccountInfo is fetching again.
     */
    @Override
    public void onNewUserRewardClaimed() {
        // 重新查询账户信息
        presenter.loadAccountInfo();
        // 弹出新用户奖励领取框
        BookDialog.showNewUserReceiveDialog(context, Objects.requireNonNull(accountBean.getNew_user_conf())).show();
    }

}
