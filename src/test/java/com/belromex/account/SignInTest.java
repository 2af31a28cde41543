/*
 * Runs registration, login, password reset, password and phone changes, and WeChat binding through
 * the real activities. SMS codes are read straight from the server's store, and results are
 * checked through toasts and the intents the app starts. The server keeps its users for the life
 * of the JVM, so each test takes phone numbers it has not used before from a static counter.
 * Screens started through ARouter arrive from another thread. next() and started() therefore poll
 * Robolectric's started-activity queue and hand over intents that open() can launch.
 */
package com.belromex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.belromex.account.activity.AboutUsActivity;
import com.belromex.account.activity.BindPhoneActivity;
import com.belromex.account.activity.ForgetPwdActivity;
import com.belromex.account.activity.LoginActivity;
import com.belromex.account.activity.RegisterActivity;
import com.belromex.account.activity.SetPwdActivity;
import com.belromex.account.activity.SettingsActivity;
import com.belromex.account.activity.UpdatePhoneActivity;
import com.belromex.account.activity.UpdatePwdActivity;
import com.belromex.account.fragment.AccountFragment;
import com.belromex.common.activity.WebViewActivity;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.ireader.activity.MainActivity;
import com.belromex.stubserver.AccountOps;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in and the mine tab, through the real screens against the stand-in server. */
public class SignInTest extends AppTestBase {
    /**
     * Shared by all tests in the JVM. The first newPhone() gives "1357700" + "1000" =
     * "13577001000".
     */
    private static int phones = 1000;
    private <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** A phone no other test uses (the server lives as long as the JVM). */
    private static String newPhone() {
        return "1357700" + (phones++);
    }

    private static User user(String phone, String pass) {
        User u = server.store.newUser();
        u.phone = phone;
        u.name = "读者" + u.id;
        // The stored password is hashed with AccountOps.hash for this user, not kept as plain
        // text.
        u.password = AccountOps.hash(u, pass);
        return u;
    }

    private static String sms(String type, String phone) {
        // Codes are keyed "type:phone", for example "web_register:13577001000". The send is
        // asynchronous, hence the wait.
        waitFor(() -> server.store.smsCodes.containsKey(type + ":" + phone));
        return server.store.smsCodes.get(type + ":" + phone);
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the app starts (ARouter starts it from its own thread). */
    private static Intent next() {
        // Peeks first, so that polling does not consume the intent, then takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screens the app has started since the last call. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // The first name comes from next(), which waits. The loop then drains whatever else is
        // queued without waiting, so the list holds at least one name.
        names.add(next().getComponent().getClassName());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** The main screen on its mine tab. */
    private AccountFragment mineTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // The mine tab's fragment is added asynchronously under the tag "tab3".
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        return (AccountFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    private LoginActivity login(String phone, String pass) {
        LoginActivity a = open(LoginActivity.class);
        a.phone_et.setText(phone);
        a.pwd_et.setText(pass);
        // The login button stays disabled until the agreement box is checked, as
        // loginButtonNeedsPhonePasswordAndAgreement shows.
        a.protocol_cb.setChecked(true);
        a.login_bt.performClick();
        return a;
    }

    @Test
    public void registerWithTheServersCodeLogsInAndReachesMain() {
        AccountFragment mine = mineTab();
        assertEquals("未登录", mine.user_tv.getText().toString());
        RegisterActivity a = open(RegisterActivity.class);
        String phone = newPhone();
        a.phone_et.setText(phone);
        a.send_sms_tv.performClick();
        String code = sms("web_register", phone);
        // Sending the code starts a countdown that disables the send button.
        waitFor(() -> !a.send_sms_tv.isEnabled());   // the resend countdown runs

        a.sms_code_et.setText(code);
        a.pwd_et.setText("pass123");
        a.register_bt.performClick();
        waitFor(a::isFinishing);

        // The main screen and the sex choice (the register event's) start from ARouter's threads.
        List<String> opened = new ArrayList<>();
        // addAll returns true only when new intents were drained. Each poll adds them to opened
        // until the main screen is among them.
        waitFor(() -> opened.addAll(started()) && opened.contains(MainActivity.class.getName()));
        // A new registrant's name is the fixed prefix plus the last four digits: substring(7) of
        // "13577001000" is "1000".
        waitFor(() -> ("书友" + phone.substring(7)).equals(mine.user_tv.getText().toString()));
    }

    @Test
    public void refusalsShowTheServersMessage() {
        String taken = newPhone();
        // Registers the phone first, so the register SMS for it is refused.
        user(taken, "pass123");
        RegisterActivity r = open(RegisterActivity.class);
        r.phone_et.setText(taken);
        r.send_sms_tv.performClick();
        waitForToast("该手机号已注册");

        String phone = newPhone();
        r.phone_et.setText(phone);
        r.send_sms_tv.performClick();
        sms("web_register", phone);
        // A code with a letter appended cannot match any code the server sent.
        r.sms_code_et.setText("000000x");
        r.pwd_et.setText("pass123");
        r.register_bt.performClick();
        waitForToast("验证码错误");

        LoginActivity l = login(taken, "wrong");
        waitForToast("手机号或密码错误");
        // A refused login leaves the login screen open.
        assertFalse(l.isFinishing());
    }

    @Test
    public void loginButtonNeedsPhonePasswordAndAgreement() {
        LoginActivity a = open(LoginActivity.class);
        a.phone_et.setText("13577000000");
        a.pwd_et.setText("pass123");
        // The button needs phone, password and agreement together. Clearing the password disables
        // it again.
        assertFalse(a.login_bt.isEnabled());
        a.protocol_cb.setChecked(true);
        assertTrue(a.login_bt.isEnabled());
        a.pwd_et.setText("");
        assertFalse(a.login_bt.isEnabled());
    }

    @Test
    public void theCarrierTermsLinkOpensTheLinkUnchanged() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        LoginActivity a = open(LoginActivity.class);
        Spanned text = (Spanned) a.protocol_tv.getText();
        int at = text.toString().indexOf("《中国移动认证服务条款》");
        // Clicks the span at the first character of the linked terms text directly, which is what
        // a tap on that text would do.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(a.protocol_tv);

        WebViewActivity web = open(WebViewActivity.class, next());
        assertEquals("https://wap.cmpassport.com/resources/html/contract.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void mineTabShowsTheAccountAfterLoginAndNotLoggedInAfterLogout() {
        String phone = newPhone();
        User u = user(phone, "pass123");
        AccountFragment mine = mineTab();
        login(phone, "pass123");
        waitFor(() -> u.name.equals(mine.user_tv.getText().toString()));
        assertEquals("ID：" + u.id, mine.user_id_tv.getText().toString());
        // A new account starts with 0 points before the gift is claimed.
        assertEquals("0 书券", mine.book_point_tv.getText().toString());

        // A new account is offered the new-user gift; claiming it adds the points.
        Dialog welfare = ShadowDialog.getLatestDialog();
        welfare.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> "500 书券".equals(mine.book_point_tv.getText().toString()));

        // The account's settings: its phone, and each row opens its screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        mine.getView().findViewById(R.id.user_info_view).performClick();
        SettingsActivity settings = open(SettingsActivity.class, next());
        assertEquals(phone, settings.mobile_tv.getText().toString());
        settings.findViewById(R.id.update_pwd_tv).performClick();
        // Only the first screen started by the click is checked.
        assertEquals(UpdatePwdActivity.class.getName(), started().get(0));
        settings.findViewById(R.id.about_app_tv).performClick();
        open(AboutUsActivity.class, next());

        // The server forgets the login: the next request gets code 3 and the app logs out.
        for (Device d : server.store.devices.values()) if (u.id.equals(d.userId)) d.userId = null;
        // The event makes the mine tab send a request, which now fails with code 3 and logs the
        // app out.
        RxBus.getInstance().post(new CommonEvent("app_buy_succ"));
        waitFor(() -> "未登录".equals(mine.user_tv.getText().toString()));
        // The settings screen made again with no user stored (as on a rotation) shows no phone.
        assertEquals("", open(SettingsActivity.class).mobile_tv.getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        String phone = newPhone();
        User u = user(phone, "old123");
        ForgetPwdActivity f = open(ForgetPwdActivity.class);
        f.phone_et.setText(phone);
        f.send_sms_tv.performClick();
        f.sms_code_et.setText(sms("web_reset", phone));
        f.next_bt.performClick();
        SetPwdActivity s = open(SetPwdActivity.class, next());
        s.pwd_et.setText("new123");
        s.confirm_pwd_et.setText("new124");
        s.submit_bt.performClick();
        // The mismatch is caught before any request is sent, so the toast is already showing and
        // no wait is needed.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);   // ButterKnife takes the next click once the main looper has run
        s.confirm_pwd_et.setText("new123");
        s.submit_bt.performClick();
        waitForToast("修改成功");
        // After a successful reset the app returns to the login screen.
        assertEquals(LoginActivity.class.getName(), started().get(0));

        waitFor(login(phone, "new123")::isFinishing);
        // The new login binds this device to the user on the server.
        assertTrue(server.store.devices.values().stream().anyMatch(d -> u.id.equals(d.userId)));
    }

    @Test
    public void passwordAndPhoneChangesTakeEffectOnTheNextLogin() {
        String phone = newPhone();
        String newPhone = newPhone();
        User u = user(phone, "old123");
        AccountFragment mine = mineTab();
        login(phone, "old123");
        waitFor(() -> u.name.equals(mine.user_tv.getText().toString()));

        UpdatePwdActivity p = open(UpdatePwdActivity.class);
        p.old_pwd_et.setText("old123");
        p.pwd_et.setText("new123");
        p.confirm_pwd_et.setText("new123");
        p.submit_bt.performClick();
        waitFor(p::isFinishing);

        UpdatePhoneActivity c = open(UpdatePhoneActivity.class);
        c.old_send_sms_tv.performClick();
        c.old_sms_code_et.setText(sms("web_chmobile", phone));
        c.phone_et.setText(newPhone);
        c.new_send_sms_tv.performClick();
        String newCode = sms("web_chmobile", newPhone);
        // Chooses a code that cannot equal the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        c.new_sms_code_et.setText(newCode.equals("000000") ? "111111" : "000000");
        c.findViewById(R.id.submit_bt).performClick();
        waitForToast("验证码错误");
        c.new_sms_code_et.setText(newCode);   // a wrong new code leaves both codes to resubmit
        c.findViewById(R.id.submit_bt).performClick();
        waitFor(c::isFinishing);

        // The old phone is no longer registered, and the new phone refuses the old password. Only
        // the new phone with the new password logs in, so both changes took effect.
        login(phone, "new123");
        waitForToast("该手机号未注册");
        login(newPhone, "old123");
        waitForToast("手机号或密码错误");
        waitFor(login(newPhone, "new123")::isFinishing);
    }

    @Test
    public void wechatLoginWithoutAPhoneBindsOne() {
        // The property is cleared in finally, so other tests in the same JVM do not see this
        // openid.
        System.setProperty("sharesdk.wechat.openid", "wx-account-test");
        try {
            LoginActivity l = open(LoginActivity.class);
            l.findViewById(R.id.wechat_tv).performClick();
            BindPhoneActivity b = open(BindPhoneActivity.class, next());
            String phone = newPhone();
            b.phone_et.setText(phone);
            b.send_sms_tv.performClick();
            b.sms_code_et.setText(sms("web_bind", phone));
            b.submit_bt.performClick();
            waitFor(b::isFinishing);
            // The user bound to the new phone carries the WeChat openid that the login reported.
            assertEquals("wx-account-test", server.store.userByPhone(phone).wechatOpenId);
        } finally {
            System.clearProperty("sharesdk.wechat.openid");
        }
    }
}
