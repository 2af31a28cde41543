/*
 * Tests ShareSDKUtil's one-key phone login and its WeChat sharing under Robolectric. Each test
 * starts with the singleton cleared and an RxBus subscription that records the tag of every
 * CommonEvent into events. After each test the subscription is disposed and the system properties
 * the tests set are cleared. SIM presence, carrier and the WeChat account are controlled through
 * those properties and the TelephonyManager shadow.
 */
package com.belromex.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.share.bean.MobileLoginBean;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.utils.ShareSDKUtil;
import com.belromex.share.widget.pop.SharePop;
import com.belromex.stubserver.ShareOps;
import com.belromex.testing.AppTestBase;
import com.mob.secverify.ui.component.LoginPageActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareSDKUtilTest extends AppTestBase {
    /**
     * The tags of posted CommonEvents. The preVerify callback in the no-SIM test also writes here,
     * so an empty list proves that neither happened.
     */
    private final List<String> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void listen() {
        // Clearing the static instance keeps state from an earlier test from reaching this one
        // through the shared singleton.
        ShareSDKUtil.instance = null;
        subscription = RxBus.getInstance().observeType(CommonEvent.class).subscribe(e -> events.add(e.getTag()));
    }

    @After
    public void stopListening() {
        subscription.dispose();
        // System properties are JVM-wide, so a SIM number or WeChat account set by one test would
        // otherwise leak into later tests.
        System.clearProperty("secverify.simNumber");
        System.clearProperty("sharesdk.wechat.openid");
    }

    @Test
    public void preVerifyWithoutSimFallsBackToPasswordLogin() {
        ARouter.openDebug();
        ShareSDKUtil.getInstance().preVerify((token, opToken, operator) -> events.add("verified"));
        // No secverify.simNumber property is set here, which is the no-SIM case.
        waitFor(() -> ShadowToast.showedToast("未检测到SIM卡，请使用其他方式登录"));

        // The password login screen opens (ARouter starts it from its own thread).
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that was peeked at above.
        assertEquals("com.belromex.account.activity.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Neither the verify callback ran nor any CommonEvent was posted.
        assertTrue(events.isEmpty());
    }

    @Test
    public void oneKeyLoginWithSimCompletesThroughSecVerifyAdapterPage() {
        System.setProperty("secverify.simNumber", "13800138000");
        Application app = RuntimeEnvironment.getApplication();
        // The operator code 46001 is what leads to the CUCC operator and the 中国联通认证 slogan
        // asserted below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        List<MobileLoginBean> results = new ArrayList<>();

        ShareSDKUtil.getInstance().preVerify((token, opToken, operator) -> results.add(new MobileLoginBean(token, opToken, operator)));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        // The shadow only records started activities, so the login page is built by hand from the
        // recorded intent.
        Activity activity = Robolectric.buildActivity(LoginPageActivity.class, page).setup().get();
        TextView phone = activity.findViewById(R.id.sec_verify_page_one_key_login_phone);
        TextView slogan = activity.findViewById(R.id.sec_verify_page_login_slogan);
        // The number is shown masked, keeping its first 3 and last 4 digits.
        assertEquals("138****8000", phone.getText().toString());
        assertEquals("中国联通认证", slogan.getText().toString());

        activity.findViewById(R.id.sec_verify_page_login_login_btn).performClick();
        waitFor(() -> !results.isEmpty());

        assertTrue(activity.isFinishing());
        MobileLoginBean bean = results.get(0);
        assertEquals("CUCC", bean.getOperator());
        // The server resolves the token, opToken and operator handed to the callback back to the
        // SIM number, proving they are valid.
        assertEquals("13800138000", ShareOps.oneKeyPhone(bean.getToken(), bean.getOpToken(), bean.getOperator()));
    }

    @Test
    public void wechatShareFromSharePopReportsSuccess() {
        // With an openid set, WeChat counts as installed and signed in, so the share completes
        // instead of failing.
        System.setProperty("sharesdk.wechat.openid", "wx-reader-1");
        // A bare Activity hosts the pop, whose window is anchored on the decor view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePop pop = new SharePop(activity);
        pop.setShareBean(new WeChatBean("书名", "简介", "http://127.0.0.1/cover.png", "http://127.0.0.1/book"));
        pop.show(activity.getWindow().getDecorView());

        pop.mPopView.findViewById(R.id.share_wechat_lin).performClick();
        waitFor(() -> !events.isEmpty());

        assertEquals("app_share_success", events.get(0));
        // A successful share also dismisses the popup.
        assertTrue(!pop.mPopupWindow.isShowing());
    }
}
