/*
 * Gathers app-wide values in static fields of one class: string identifiers for actions and keys,
 * numeric settings, font paths, and a few non-final fields that act as shared process state. The
 * final fields are fixed at compile or class-load time; the non-final ones hold whatever was last
 * assigned in this process.
 */
package com.belromex.base.constant;

import android.os.Environment;

import java.io.File;

public class Constant {

    public static final String switchMainTabAction = "app_switch_main_tab";
    public static final String userLoginAction = "app_user_login";
    public static final String userLogoutAction = "app_user_logout";
    public static final String userRegisterAction = "app_user_register";
    public static final String userLoginUpdateDataAction = "app_user_login_update_data";
    public static final String readPercentageAction = "app_read_percentage";
    public static final String bookShelfUpdateDataAction = "app_book_shelf_update_data";
    public static final String shareSuccessAction = "app_share_success";
    public static final String shareCancelAction = "app_share_cancel";
    public static final String shareFailureAction = "app_share_failure";
    public static final String wechatLoginSuccAction = "app_wechat_login_succ";
    public static final String mobileLoginSuccAction = "app_mobile_login_succ";
    public static final String buySuccAction = "app_buy_succ";
    public static final String idKey = "id";
    public static final String positionKey = "position";
    public static final String percentageKey = "percentage";
    /**
     * Non-final and shared by every reader in the process; these start as null or 0 until some
     * code assigns them, so readers must handle the unset case.
     */
    public static String appTokenCache;
    public static String userIdCache;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * BaseResponse.isOk compares a reply's code with this, so only a code of exactly 0 counts as
     * success.
     */
    public static final int resultOk = 0;
    public static final String sharedPrefsName = "shuniuyunireader";
    public static final String appBrandName = "示例";
    public static final String appPackageName = "com.belromex.freeireader";
    /**
     * Milliseconds: 60000 ms is 60 seconds.
     */
    public static final int requestTimeoutMillis = 60000;
    public static final int pageSize = 1;
    public static final int maxPageCount = 20;
    public static long readStartTime;
    public static long readEndTime;
    public static final String langEn = "en";
    public static final String langZh = "zh";
    /**
     * Resolved once, when the class is first loaded, so it reflects the storage directory at that
     * moment.
     */
    public static final File sdCardDir = Environment.getExternalStorageDirectory();
    public static int statusBarHeight;
    public static final String fontKaitiPath = "fonts/fangzhengkaiti.TTF";
    public static final String fontHeitiPath = "fonts/siyuanheiti.otf";
    public static final String fontSongtiPath = "fonts/siyuansongti.otf";
    public static final String appPlatformName = "app";
    public static final String osName = "android";
    public static final String apiVersion = "v1";
    public static final String appChannelCode = "10010";
    public static final String switchLanguageAction = "app_switch_language";
    public static final String switchThemeAction = "app_switch_theme";

}
