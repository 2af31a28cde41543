/*
 * Page path strings, grouped by the comment headings into common, main, bookCity and account sets,
 * most beginning with the segment for their group. As interface fields they are compile-time
 * constants, so they can appear in annotation values and are copied into the code that uses them.
 */
package com.belromex.base.constant;

public interface RouterPages {

    //common
    String searchPage = "/common/search";
    String readPage = "/common/read";
    String webViewPage = "/common/webView";
    String unLockIpPage = "/common/unLockIp";
    String sendVotePage = "/common/sendVote";
    String rechargeDialogPage = "/common/rechargeDialog";
    String bookPosterPage = "/common/bookPoster";
    String appPosterPage = "/common/appPoster";

    //main
    String mainPage = "/main/main";
    String startPage = "/main/start";

    //bookCity
    String bookListPage = "/bookCity/bookList";
    String bookLibraryPage = "/bookCity/bookLibrary";
    String bookTagPage = "/bookCity/bookTag";
    String bookMorePage = "/bookCity/bookMore";
    String authorBookPage = "/bookCity/authorBook";

    //account
    String forgetPwdPage = "/account/forgetPwd";
    String loginPage = "/account/login";
    String registerPage = "/account/register";
    String setPwdPage = "/account/setPwd";
    String updatePhonePage = "/account/updatePhone";
    String updatePwdPage = "/account/updatePwd";
    String bookPointPage = "/account/bookPoint";
    String myVotePage = "/account/myVote";
    String rechargeRecordPage = "/account/rechargeRecord";
    String customerPage = "/account/customer";
    String settingsPage = "/account/settings";
    String noticeSettingPage = "/account/noticeSetting";
    String memberPage = "/account/member";
    String rechargePage = "/account/recharge";
    String selSexPage = "/account/selSex";
    String interestTagPage = "/account/interestTag";
    String aboutUsPage = "/account/aboutUs";
    /**
     * Paths are matched as exact strings, so this segment's capitals must be kept wherever it is
     * used.
     */
    String bindPhoneActivityPage = "/account/BindPhoneActivity";
    /**
     * Listed under the account heading, yet its path starts with /common.
     */
    String bookDetailPage = "/common/bookDetail";
}
