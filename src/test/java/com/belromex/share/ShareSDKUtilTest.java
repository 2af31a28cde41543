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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.ireader.interceptor.ARouterInterceptor;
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
    private final List<String> events = new ArrayList<>();
    private final List<CommonEvent> eventObjects = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void listen() {
        ShareSDKUtil.instance = null;
        subscription = RxBus.getInstance().observeType(CommonEvent.class).subscribe(e -> {
            events.add(e.getTag());
            eventObjects.add(e);
        });
    }

    @After
    public void stopListening() {
        subscription.dispose();
        System.clearProperty("secverify.simNumber");
        System.clearProperty("sharesdk.wechat.openid");
    }

    @Test
    public void preVerifyWithoutSimFallsBackToPasswordLogin() {
        ShareSDKUtil.getInstance().preVerify((token, opToken, operator) -> events.add("verified"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("未检测到SIM卡，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        // TODO: the /account/login screen once account lands
        assertTrue(events.isEmpty());
    }

    @Test
    public void oneKeyLoginOnGuardedRouteCompletesThroughSecVerifyAdapter() {
        System.setProperty("secverify.simNumber", "13800138000");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        Postcard guarded = new Postcard("/account/settings", "account");
        guarded.setExtra(1);

        new ARouterInterceptor().process(guarded, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                events.add("continued");
            }

            @Override
            public void onInterrupt(Throwable exception) {
                events.add("interrupted");
            }
        });
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(LoginPageActivity.class, page).setup().get();
        TextView phone = activity.findViewById(R.id.sec_verify_page_one_key_login_phone);
        TextView slogan = activity.findViewById(R.id.sec_verify_page_login_slogan);
        assertEquals("138****8000", phone.getText().toString());
        assertEquals("中国联通认证", slogan.getText().toString());

        activity.findViewById(R.id.sec_verify_page_login_login_btn).performClick();
        waitFor(() -> !events.isEmpty());

        assertEquals("app_mobile_login_succ", events.get(0));
        assertTrue(activity.isFinishing());
        MobileLoginBean bean = eventObjects.get(0).getArgs().getParcelable("bundleBean");
        assertEquals("CUCC", bean.getOperator());
        assertEquals("13800138000", ShareOps.oneKeyPhone(bean.getToken(), bean.getOpToken(), bean.getOperator()));
    }

    @Test
    public void wechatShareFromSharePopReportsSuccess() {
        System.setProperty("sharesdk.wechat.openid", "wx-reader-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePop pop = new SharePop(activity);
        pop.setShareBean(new WeChatBean("书名", "简介", "http://127.0.0.1/cover.png", "http://127.0.0.1/book"));
        pop.show(activity.getWindow().getDecorView());

        pop.mPopView.findViewById(R.id.share_wechat_lin).performClick();
        waitFor(() -> !events.isEmpty());

        assertEquals("app_share_success", events.get(0));
        assertTrue(!pop.mPopupWindow.isShowing());
    }
}
