package com.belromex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belromex.account.activity.ForgetPwdActivity;
import com.belromex.account.activity.LoginActivity;
import com.belromex.account.activity.RegisterActivity;
import com.belromex.account.activity.SetPwdActivity;
import com.belromex.account.activity.UpdatePhoneActivity;
import com.belromex.account.activity.UpdatePwdActivity;
import com.belromex.base.base.BaseApplication;
import com.belromex.stubserver.AccountOps;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in through the real screens against the stand-in server. */
public class SignInTest extends AppTestBase {
    private static int phones = 1000;

    /** A phone no other test uses (the server lives as long as the JVM). */
    private static String newPhone() {
        return "1357700" + (phones++);
    }

    private static User user(String phone, String pass) {
        User u = server.store.newUser();
        u.phone = phone;
        u.name = "读者" + u.id;
        u.password = AccountOps.hash(u, pass);
        return u;
    }

    private static String sms(String type, String phone) {
        waitFor(() -> server.store.smsCodes.containsKey(type + ":" + phone));
        return server.store.smsCodes.get(type + ":" + phone);
    }

    /** The screen the app started last. */
    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static LoginActivity login(String phone, String pass) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.phone_et.setText(phone);
        a.pwd_et.setText(pass);
        a.protocol_cb.setChecked(true);
        a.login_bt.performClick();
        return a;
    }

    @Test
    public void registerWithTheServersCodeLogsInAndReachesMain() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        a.phone_et.setText(phone);
        a.send_sms_tv.performClick();
        String code = sms("web_register", phone);
        assertFalse(a.send_sms_tv.isEnabled());   // the resend countdown runs

        a.sms_code_et.setText(code);
        a.pwd_et.setText("pass123");
        a.register_bt.performClick();
        waitFor(a::isFinishing);

        assertEquals("com.belromex.ireader.activity.MainActivity", started());
        assertEquals(phone, BaseApplication.userDao.getUserInfo().getMobile());
    }

    @Test
    public void refusalsShowTheServersMessage() {
        String taken = newPhone();
        user(taken, "pass123");
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        r.phone_et.setText(taken);
        r.send_sms_tv.performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = newPhone();
        r.phone_et.setText(phone);
        r.send_sms_tv.performClick();
        sms("web_register", phone);
        r.sms_code_et.setText("000000x");
        r.pwd_et.setText("pass123");
        r.register_bt.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity l = login(taken, "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(l.isFinishing());
        assertFalse(BaseApplication.userDao.isLogin());
    }

    @Test
    public void loginButtonNeedsPhonePasswordAndAgreement() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.phone_et.setText("13577000000");
        a.pwd_et.setText("pass123");
        assertFalse(a.login_bt.isEnabled());
        a.protocol_cb.setChecked(true);
        assertTrue(a.login_bt.isEnabled());
        a.pwd_et.setText("");
        assertFalse(a.login_bt.isEnabled());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        String phone = newPhone();
        user(phone, "old123");
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        f.phone_et.setText(phone);
        f.send_sms_tv.performClick();
        f.sms_code_et.setText(sms("web_reset", phone));
        f.next_bt.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        SetPwdActivity s = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        s.pwd_et.setText("new123");
        s.confirm_pwd_et.setText("new124");
        s.submit_bt.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        s.confirm_pwd_et.setText("new123");
        s.submit_bt.performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), started());

        LoginActivity l = login(phone, "new123");
        waitFor(l::isFinishing);
        assertTrue(BaseApplication.userDao.isLogin());
    }

    @Test
    public void passwordAndPhoneChangesTakeEffectOnTheNextLogin() {
        String phone = newPhone();
        String newPhone = newPhone();
        user(phone, "old123");
        waitFor(login(phone, "old123")::isFinishing);

        UpdatePwdActivity p = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        p.old_pwd_et.setText("old123");
        p.pwd_et.setText("new123");
        p.confirm_pwd_et.setText("new123");
        p.submit_bt.performClick();
        waitFor(p::isFinishing);

        UpdatePhoneActivity u = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        u.old_send_sms_tv.performClick();
        u.old_sms_code_et.setText(sms("web_chmobile", phone));
        u.phone_et.setText(newPhone);
        u.new_send_sms_tv.performClick();
        u.new_sms_code_et.setText(sms("web_chmobile", newPhone));
        u.findViewById(R.id.submit_bt).performClick();
        waitFor(u::isFinishing);
        assertEquals(newPhone, BaseApplication.userDao.getUserInfo().getMobile());

        BaseApplication.userDao.logout();
        login(phone, "new123");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        login(newPhone, "old123");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(login(newPhone, "new123")::isFinishing);
        assertTrue(BaseApplication.userDao.isLogin());
    }
}
