/*
 * Keeps the user's beans as JSON strings under fixed keys in one preferences file, through the
 * read and write helpers. The buy configuration, switches and URL parameter come from the stored
 * account rather than keys of their own, and the login state comes from the stored key. Removing a
 * key deletes its bean, and its getter then returns null.
 */
package com.belromex.base.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.BuyConfBean;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.bean.NavIconsBean;
import com.belromex.base.bean.ReadRecordBean;
import com.belromex.base.bean.UserInfoBean;
import com.belromex.base.constant.Constant;
import com.belromex.base.net.util.GsonUtil;

/**
 * UserDao kept in the app's SharedPreferences, each bean as JSON.
 */
public class UserSession implements UserDao {

    private static final String USER_INFO = "user_info";
    private static final String ACCOUNT = "account";
    private static final String NAV_ICONS = "nav_icons";
    private static final String READ_RECORD = "read_record";
    private static final String KEY = "key";
    private static final String PRIVACY_AGREEMENT = "privacy_agreement";

    private static UserSession instance;
    private final Context context;
    private final SharedPreferences prefs;

    private UserSession(Context context) {
        this.context = context;
        // This is the same preferences file DeviceUuidFactory uses (Constant.sharedPrefsName), so
        // the device id sits beside these keys and survives logout and clear, which remove only
        // their own keys.
        prefs = context.getSharedPreferences(Constant.sharedPrefsName, Context.MODE_PRIVATE);
    }

    /** One per Application: a new Application (a new process) gets a new session. */
    public static synchronized UserDao getInstance(Context context) {
        // Comparing application contexts, not the caller's context, keeps each activity that is
        // passed in from rebuilding the session.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserSession(app);
        }
        return instance;
    }

    private <T> T read(String key, Class<T> type) {
        // A missing key gives null without calling Gson. Each call parses the stored JSON again,
        // so changing a returned bean changes nothing stored until it is saved.
        String json = prefs.getString(key, null);
        return json == null ? null : GsonUtil.getGson().fromJson(json, type);
    }

    private void write(String key, Object value) {
        // Writing a null string removes the key in SharedPreferences, so saving null makes the
        // getter return null. apply updates the in-memory values at once and writes to disk in the
        // background.
        prefs.edit().putString(key, value == null ? null : GsonUtil.getGson().toJson(value)).apply();
    }

    /** The server hands a logged-in device a key marked with uid (code 400). */
    @Override
    public boolean isLogin() {
        KeyBean key = getKey();
        // A missing key, or one without uid set, counts as logged out.
        return key != null && key.getUid();
    }

    @Override
    public UserInfoBean getUserInfo() {
        return read(USER_INFO, UserInfoBean.class);
    }

    @Override
    public void saveUserInfo(UserInfoBean userInfo) {
        write(USER_INFO, userInfo);
    }

    @Override
    public AccountBean getAccount() {
        return read(ACCOUNT, AccountBean.class);
    }

    /** The account brings its user info along. */
    @Override
    public void saveAccount(AccountBean account) {
        write(ACCOUNT, account);
        // A null account still overwrites the stored account, removing it, but leaves the stored
        // user info as it was.
        if (account != null && account.getInfo() != null) {
            saveUserInfo(account.getInfo());
        }
    }

    @Override
    public BuyConfBean getAppConfig() {
        // Null when no account has been saved.
        AccountBean account = getAccount();
        return account == null ? null : account.getBuy_conf();
    }

    @Override
    public AccountBean getSwitchConfig() {
        return getAccount();
    }

    @Override
    public String getUrlParam() {
        AccountBean account = getAccount();
        return account == null ? null : account.getUser_param();
    }

    @Override
    public NavIconsBean getNavIcons() {
        return read(NAV_ICONS, NavIconsBean.class);
    }

    @Override
    public void saveNavIcons(NavIconsBean navIcons) {
        write(NAV_ICONS, navIcons);
    }

    @Override
    public ReadRecordBean getReadRecord() {
        return read(READ_RECORD, ReadRecordBean.class);
    }

    @Override
    public void saveReadRecord(ReadRecordBean readRecord) {
        write(READ_RECORD, readRecord);
    }

    @Override
    public KeyBean getKey() {
        return read(KEY, KeyBean.class);
    }

    @Override
    public void saveKey(KeyBean key) {
        write(KEY, key);
    }

    @Override
    public String getPrivacyAgreement() {
        return prefs.getString(PRIVACY_AGREEMENT, null);
    }

    @Override
    public void setPrivacyAgreement(String agreement) {
        prefs.edit().putString(PRIVACY_AGREEMENT, agreement).apply();
    }

    @Override
    public void logout() {
        // NAV_ICONS and PRIVACY_AGREEMENT survive both logout and clear.
        prefs.edit().remove(USER_INFO).remove(ACCOUNT).remove(KEY).apply();
    }

    @Override
    public void clear() {
        prefs.edit().remove(USER_INFO).remove(ACCOUNT).remove(KEY).remove(READ_RECORD).apply();
    }
}
