/*
 * Robolectric tests of the common module's screens, each run against the inherited stub `server`:
 * the web page screen and the JavaScript bridge it registers, the device unlock captcha, ticket
 * voting, the recharge dialog and the two poster screens. A test opens a screen through the
 * inherited open helper and the intent, tap and started helpers. It then uses waitFor to poll
 * until the screen's network replies have landed, because they arrive on other threads. Checks
 * read both the views and the server's store, so a passing test shows the app and the server
 * agree, as with the ticket count left after a vote.
 */
package com.belromex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.BuyConfBean;
import com.belromex.base.bean.RechargeBean;
import com.belromex.base.bean.UserInfoBean;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.common.activity.AppPosterActivity;
import com.belromex.common.activity.BookPosterActivity;
import com.belromex.common.activity.RechargeDialogActivity;
import com.belromex.common.activity.SearchActivity;
import com.belromex.common.activity.SendVoteActivity;
import com.belromex.common.activity.UnlockIPActivity;
import com.belromex.common.activity.WebViewActivity;
import com.belromex.common.util.web.JavaScriptInterface;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.widget.pop.SharePop;
import com.belromex.stubserver.CommonOps;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.Store;
import com.belromex.stubserver.User;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class CommonScreensTest extends CommonTestBase {

    @Test
    public void generalProtocolPageShowsItsText() {
        // The "general" page is built from inline HTML through loadDataWithBaseURL, so the test
        // waits on that call, while "private" below loads a server URL and is waited on through
        // getLastLoadedUrl.
        WebViewActivity activity = open(WebViewActivity.class, intent(WebViewActivity.class).putExtra("pageType", "general"));
        waitFor(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("欢迎使用本阅读应用"));
        // The toolbar's child at index 1 is the text view that holds the page title.
        assertEquals("用户协议", ((TextView) activity.toolbar.getChildAt(1)).getText().toString());

        WebViewActivity privacy = open(WebViewActivity.class, intent(WebViewActivity.class).putExtra("pageType", "private"));
        waitFor(() -> shadowOf(privacy.webView).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "page/private", shadowOf(privacy.webView).getLastLoadedUrl());
    }

    /** The page's bridge, called from the page's own thread as a page calls it. */
    private static void fromPage(WebViewActivity activity, Consumer<JavaScriptInterface> call) throws InterruptedException {
        // The bridge is the object the activity registered on its WebView under the name
        // "appNative"; calling it off the main thread matches how a WebView delivers JavaScript
        // calls.
        Thread page = new Thread(() -> call.accept((JavaScriptInterface) shadowOf(activity.webView).getJavascriptInterface("appNative")));
        page.start();
        // join returns once the bridge method has returned, but anything it posts to the main
        // looper still needs an idle or a waitFor afterwards.
        page.join();
    }

    @Test
    public void thePagesBridgeAnswersOnlyTheAppsPagesAndOpensAWebPageWithItsWholeUrl() throws InterruptedException {
        WebViewActivity activity = open(WebViewActivity.class, intent(WebViewActivity.class)
                .putExtra("pageType", "url").putExtra("requestBool", true).putExtra("webUrl", "http://example.org/p"));
        // The page loaded is an outside address, so both bridge calls are expected to be ignored.
        fromPage(activity, bridge -> {
            bridge.openPageWithUri("ireader://app/common/webView?url=http://example.org/elsewhere");
            bridge.shareWithTitle("标题", "正文", "http://example.org/i.png", "http://example.org/s");
        });
        // Running the posted tasks first means a share panel, had one been posted, would already
        // be attached when the windows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        assertTrue(windowManager.getViews().stream().noneMatch(w -> w.findViewById(R.id.share_wechat_lin) != null));

        // Loading the server's own page makes the same bridge answer the next call.
        activity.webView.loadUrl(server.baseUrl() + "page/private");
        // The target URL carries its own query with an ampersand, and the started screen must get
        // it whole, with "a=1&b=2" not cut at the "&".
        fromPage(activity, bridge -> bridge.openPageWithUri("ireader://app/common/webView?url=http://example.org/p?a=1&b=2"));
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("url", page.getStringExtra("pageType"));
        assertEquals("http://example.org/p?a=1&b=2", page.getStringExtra("webUrl"));
    }

    @Test
    public void thePagesBridgeOpensTheSharePanelWithThePagesBean() throws InterruptedException {
        WebViewActivity activity = open(WebViewActivity.class, intent(WebViewActivity.class)
                .putExtra("pageType", "url").putExtra("requestBool", true).putExtra("webUrl", server.baseUrl() + "page/private"));
        // This time the page is the server's, so the share call is answered.
        fromPage(activity, bridge -> bridge.shareWithTitle("标题", "正文", "http://example.org/i.png", "http://example.org/s"));
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        // A one-slot array lets the lambda below hand the found view out, since a lambda may only
        // capture effectively final locals.
        View[] wechat = new View[1];
        // Every attached window is searched on each poll, and the assignment inside anyMatch keeps
        // the view that matched.
        waitFor(() -> windowManager.getViews().stream().anyMatch(w -> (wechat[0] = w.findViewById(R.id.share_wechat_lin)) != null));

        // The share button's click listener is the share panel itself, so its bean shows what the
        // bridge passed, in title, content, image, link order.
        WeChatBean bean = ((SharePop) shadowOf(wechat[0]).getOnClickListener()).mShareBean;
        assertEquals(Arrays.asList("标题", "正文", "http://example.org/i.png", "http://example.org/s"),
                Arrays.asList(bean.getTitle(), bean.getContent(), bean.getImgUrl(), bean.getUrl()));
    }

    @Test
    public void aLockedDeviceIsSentToUnlockAndTheRightCodeUnlocksIt() {
        // computeIfAbsent makes sure the server has a record for this device's UUID before it is
        // locked.
        Device device = server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new);
        device.locked = true;
        // Opening the search screen is expected to meet the lock and make the app start the unlock
        // screen instead.
        open(SearchActivity.class, null);
        Intent unlock = started();
        assertEquals(UnlockIPActivity.class.getName(), unlock.getComponent().getClassName());

        UnlockIPActivity activity = open(UnlockIPActivity.class, unlock);
        // ipCode is set once the captcha has been fetched, and the image check depends on that.
        waitFor(() -> activity.ipCode != null);
        assertNotNull("the captcha image is shown", activity.ip_code_iv.getDrawable());
        // CommonOps.captchaCode gives the answer the server holds for this captcha's id.
        String code = CommonOps.captchaCode(activity.ipCode.getId());
        // The wrong code is picked to differ from the right one: "1111" when the answer is "0000",
        // otherwise "0000".
        activity.code_et.setText(code.equals("0000") ? "1111" : "0000");
        tap(activity.confirm_bt);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(device.locked);

        activity.code_et.setText(code);
        tap(activity.confirm_bt);
        waitFor(activity::isFinishing);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertFalse(device.locked);
    }

    @Test
    public void votesMoveTheChosenTicketsFromTheUserToTheBook() {
        // The server's user gets 3 tickets, and the app's cached user info is set to match, since
        // the screen shows the cached count.
        User user = logIn(3);
        UserInfoBean info = new UserInfoBean();
        info.setTicket("3");
        BaseApplication.userDao.saveUserInfo(info);
        // requestId 107 is the book the votes go to, as the stored vote's bookId confirms.
        SendVoteActivity activity = open(SendVoteActivity.class, intent(SendVoteActivity.class).putExtra("requestId", 107));
        assertEquals("3", activity.num_tv.getText().toString());
        // two_view chooses 2 tickets, so the server is left with 3 - 2 = 1.
        tap(activity.two_view);
        tap(activity.findViewById(R.id.confirm_bt));
        waitFor(activity::isFinishing);
        assertEquals("投递月票成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.ticket);
        Store.Vote vote = server.store.votes(user.id).get(0);
        assertEquals(107, vote.bookId);
        assertEquals(2, vote.num);
    }

    @Test
    public void theRechargeDialogWithNoRecommendedOptionWaitsForTheUsersChoice() {
        RechargeBean option = new RechargeBean();
        option.setId("1");
        option.setAmount("6");
        AccountBean account = new AccountBean();
        // The buy configuration gets null as its first argument and a single option of amount 6.
        account.setBuy_conf(new BuyConfBean(null, Collections.singletonList(option)));
        BaseApplication.userDao.saveAccount(account);

        RechargeDialogActivity activity = open(RechargeDialogActivity.class, null);
        // With nothing chosen, the submit button has no text; a tap on it comes before any choice,
        // and the list is then still there to choose from.
        assertEquals("", activity.submit_bt.getText().toString());
        tap(activity.submit_bt);
        waitFor(() -> activity.recycler_view.findViewHolderForAdapterPosition(0) != null);
        activity.recycler_view.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing the option writes its amount, 6, into the button text.
        assertEquals("确认充值6元", activity.submit_bt.getText().toString());
    }

    @Test
    public void postersShowTheBookOrTheAppAndSaveThePicture() {
        // requestId 105 names the book, and its poster pager is expected to hold two pages: the
        // book card, then the first chapter.
        BookPosterActivity activity = open(BookPosterActivity.class, intent(BookPosterActivity.class).putExtra("requestId", 105));
        waitFor(() -> activity.posterPagerAdapter.getCount() == 2);
        TextView name = activity.posterPagerAdapter.getPageView(0).findViewById(R.id.book_name_tv);
        assertEquals("人间烟火", name.getText().toString());
        TextView firstTitle = activity.posterPagerAdapter.getPageView(1).findViewById(R.id.first_title_tv);
        assertEquals("第一章 老店", firstTitle.getText().toString());

        AppPosterActivity app = open(AppPosterActivity.class, null);
        // sharePosterBean is set once the app poster's data has arrived, and the first book name
        // shown comes from it.
        waitFor(() -> app.sharePosterBean != null);
        assertEquals("the hottest book first", "青岚剑录", app.book_name_tv1.getText().toString());
        // Saving the picture reports through a toast, which is read right after the tap's idle.
        tap(app.findViewById(R.id.share_pic_save_lin));
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
