/*
 * Hosts the four bottom-bar tabs in one container and switches between them by hiding and showing
 * fragments, creating each one on first use. Taps and a switch-tab event both go through
 * selectTab, and showTabs redraws the bar from the server's icons, which arrive through
 * showNavIcons. Events from RxBus are handled on the main thread, and some of them drive presenter
 * calls whose callbacks post further events. One chain runs from a login, to userLoginAction, to
 * refreshKey, to onKeyRefreshed, and ends in userLoginUpdateDataAction for the tabs.
 */
package com.belromex.ireader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.fragment.AccountFragment;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.NavIconBean;
import com.belromex.base.bean.NavIconsBean;
import com.belromex.base.bean.ReadRecordBean;
import com.belromex.base.constant.Constant;
import com.belromex.base.constant.RouterPages;
import com.belromex.base.widget.dialog.BookDialog;
import com.belromex.bookcity.fragment.BookCityFragment;
import com.belromex.bookshelf.fragment.BookShelfFragment;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.ireader.R;
import com.belromex.ireader.presenter.MainPresenter;
import com.belromex.ireader.presenter.contract.MainContract;
import com.belromex.share.bean.MobileLoginBean;
import com.belromex.welfare.fragment.WelfareFragment;

import java.util.List;

/**
 * 主界面: the four tabs (book city, bookshelf, welfare, mine) under one bottom bar, switched by
 * hide/show; the app-wide events that no single screen handles.
 */
@Route(path = RouterPages.mainPage)
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * The order matches createTab and the server's bottom_nav list, so index i means the same tab
     * in all three.
     */
    private static final int[] TAB_IDS = {R.id.tab_book_city, R.id.tab_book_shelf, R.id.tab_welfare, R.id.tab_mine};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private NavIconsBean navIcons;
    /**
     * The value -1 means no tab is selected yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /** The fragment of each tab, in the bottom bar's order. */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new BookCityFragment();
            case 1:
                return new BookShelfFragment();
            case 2:
                return new WelfareFragment();
            case 3:
                return new AccountFragment();
            default:
                // selectTab checks bounds before calling this method, so this branch only runs for
                // an index outside 0 to 3 passed from elsewhere.
                return new Fragment();
        }
    }

    @Override
    public void initOther() {
        // The tabs have their own headers, so the base toolbar is hidden.
        toolbarUtil.hide();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The book city tab opens first.
        selectTab(0);
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        // HandleFuc posts app_user_logout from the network thread: events are handled on the main one.
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(e -> runOnUiThread(() -> onEvent(e))));
    }

    @Override
    public void onRetryClick() {
        // Retry reloads the bar icons, and the privacy address only while no agreement is stored.
        presenter.loadNavIcons();
        if (userDao.getPrivacyAgreement() == null) {
            presenter.loadProtocolUrl("private");
        }
    }

    private void onEvent(CommonEvent event) {
        Bundle args = event.getArgs();
        switch (event.getTag()) {
            case Constant.switchMainTabAction:
                // An out-of-range position is ignored by selectTab.
                selectTab(args.getInt(Constant.positionKey));
                break;
            case Constant.mobileLoginSuccAction:
                // The login screen's result arrives as a Parcelable under "bundleBean".
                MobileLoginBean bean = args.getParcelable("bundleBean");
                presenter.bindMobileAccount(bean.getToken(), bean.getOpToken(), bean.getOperator());
                break;
            case Constant.wechatLoginSuccAction:
                presenter.loginByWechat(args.getString("bundleBean"));
                break;
            case Constant.readPercentageAction:
                ReadRecordBean record = userDao.getReadRecord();
                // A progress report needs both a logged-in user and a stored record; otherwise
                // nothing is sent.
                if (userDao.isLogin() && record != null) {
                    presenter.reportReadProgress(record.getBook_id(), record.getSectionId(), record.getPercentage());
                    // The reading time is the difference of the two static stamps in Constant.
                    presenter.recordReadTime(record.getBook_id(), Constant.readEndTime - Constant.readStartTime);
                }
                break;
            case Constant.userLoginAction:
            // Both login and logout refresh the key, passing the current login state.
            case Constant.userLogoutAction:
                presenter.refreshKey(userDao.isLogin());
                break;
            case Constant.userRegisterAction:
                navigateTo("/account/selSex");
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        // An invalid index or a tap on the tab already shown does nothing, so the bar and
        // fragments are not reworked.
        if (index < 0 || index >= tabs.length || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            // Each tab is created and added once, with tag "tab" plus its index; after that it is
            // only shown or hidden, so it keeps its state.
            tabs[index] = createTab(index);
            transaction.add(R.id.main_container, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        // This allows the switch to be committed even when an event arrives after the state has
        // been saved, at the cost of that change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        current = index;
        showTabs();
    }

    /** The bottom bar: the server's titles and icons (icon_on when selected), or the defaults. */
    private void showTabs() {
        // Until the icons arrive, or for tabs beyond the server's list, the titles and icons from
        // the layout are kept and only the selection colours change.
        List<NavIconBean> bottom = navIcons == null ? null : navIcons.getBottom_nav();
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            boolean selected = i == current;
            tab.setSelected(selected);
            TextView title = tab.findViewById(R.id.tab_title);
            title.setTextColor(ContextCompat.getColor(this, selected ? R.color.red : R.color.font_color1));
            if (bottom != null && i < bottom.size()) {
                NavIconBean nav = bottom.get(i);
                title.setText(nav.getTitle());
                ImageLoadUtil.loadImageWithContext(this, selected ? nav.getIcon_on() : nav.getIcon(),
                        (ImageView) tab.findViewById(R.id.tab_icon));
            }
        }
    }

    @Override
    public void showNavIcons(NavIconsBean navIconsBean) {
        // The icons are saved through userDao before the bar is redrawn with them.
        userDao.saveNavIcons(navIconsBean);
        navIcons = navIconsBean;
        showTabs();
    }

    /** After a one-key or WeChat login: like the login screen, tell the app, and bind a phone when asked. */
    @Override
    public void onLoggedIn(boolean needBindPhone) {
        showToast("登录成功");
        // MainActivity hears this event too, and it leads to refreshKey.
        RxBus.getInstance().post(new CommonEvent(Constant.userLoginAction));
        if (needBindPhone) {
            navigateTo("/account/BindPhoneActivity");
        }
    }

    /** The privacy agreement's address: the first run asks for consent. */
    @Override
    public void showPrivacyAgreement(String url) {
        BookDialog.showPrivacyAgreementDialog(this, url).show();
    }

    /** The key now says whether a user is logged in: the tabs reload. */
    @Override
    public void onKeyRefreshed(boolean isLogin) {
        // Posting this event tells the tab screens to reload their data for the new login state.
        RxBus.getInstance().post(new CommonEvent(Constant.userLoginUpdateDataAction));
    }

    @Override
    public void refreshBookShelf() {
        // Asks the bookshelf to reload through RxBus.
        RxBus.getInstance().post(new CommonEvent(Constant.bookShelfUpdateDataAction));
    }
}
