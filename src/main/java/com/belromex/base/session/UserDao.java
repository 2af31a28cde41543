package com.belromex.base.session;

import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.BuyConfBean;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.bean.NavIconsBean;
import com.belromex.base.bean.ReadRecordBean;
import com.belromex.base.bean.UserInfoBean;

/**
 * What the app keeps about the device's user between runs.
 */
public interface UserDao {

    /** Whether the device's saved key is that of a logged-in user (KeyBean.uid). */
    boolean isLogin();

    UserInfoBean getUserInfo();

    void saveUserInfo(UserInfoBean userInfo);

    AccountBean getAccount();

    /**
     * UserSession also saves the account's info as the user info.
     */
    void saveAccount(AccountBean account);

    /** The account's buy configuration (recharge options, member plans). */
    BuyConfBean getAppConfig();

    /** The account's switches (buy_success_red). */
    AccountBean getSwitchConfig();

    /** The account's user_param, added to "url" web pages. */
    String getUrlParam();

    NavIconsBean getNavIcons();

    void saveNavIcons(NavIconsBean navIcons);

    ReadRecordBean getReadRecord();

    void saveReadRecord(ReadRecordBean readRecord);

    /**
     * The key handed out with code 400. isLogin reads its uid.
     */
    KeyBean getKey();

    void saveKey(KeyBean key);

    /**
     * The agreement text as last set.
     */
    String getPrivacyAgreement();

    void setPrivacyAgreement(String agreement);

    /** Forgets the user, the account and the user's key; the device keeps its id and settings. */
    void logout();

    /** Forgets the user's data: the user, the account, the key and the reading record. */
    void clear();
}
