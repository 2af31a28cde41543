/*
 * Drives the welfare tab of MainActivity with a logged-in user. Before each test, a user is
 * created on the server and this device's entry, created if absent, is bound to it; the privacy
 * agreement flag is stored and an empty UserInfoBean is saved. openWelfareTab builds MainActivity,
 * waits for the login to register, and clicks the welfare tab. It then idles the main looper so
 * the fragment is attached, and waits until the sign list has 7 days and the reward list 5 tasks.
 * The tests sign in, or complete the share task through the red envelope flow, and check the
 * balance, the buttons and the server records.
 */
package com.belromex.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.UserInfoBean;
import com.belromex.base.constant.Constant;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.framework.util.TimeUtil;
import com.belromex.ireader.activity.MainActivity;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.Store;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;
import com.belromex.welfare.bean.ClockBean;
import com.belromex.welfare.fragment.WelfareFragment;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welfare tab of the main screen against the stand-in server, with a user logged in. */
public class WelfareTest extends AppTestBase {
    private User user;
    private WelfareFragment welfare;

    @Before
    public void login() {
        user = server.store.newUser();
        // computeIfAbsent creates the device entry under this device's UUID when the server has
        // none, so the userId write never hits null.
        server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new).userId = user.id;
        BaseApplication.userDao.setPrivacyAgreement("1");
        BaseApplication.userDao.saveUserInfo(new UserInfoBean());
    }

    @After
    public void uninstallWeChat() {
        System.clearProperty("sharesdk.wechat.openid");
    }

    private void openWelfareTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's first requests fetch the device's key, which says who is logged in.
        waitFor(() -> BaseApplication.userDao.isLogin());
        main.findViewById(com.belromex.ireader.R.id.tab_welfare).performClick();
        // Idling runs the pending fragment transaction, so the lookup by tag "tab2" finds the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        welfare = (WelfareFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The lists fill asynchronously from the server. The test waits for all 7 weekday entries
        // and all 5 tasks before any row is indexed.
        waitFor(() -> welfare.signAdapter.getData().size() == 7 && welfare.rewardAdapter.getData().size() == 5);
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs the work the click posted to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The task button of the row at position, once the recycler has laid its rows out. */
    private View rewardButton(int position) {
        // The recycler is measured and laid out at an exact 1080 by 1920 on every call. Without a
        // layout it has no view holders, findViewHolderForAdapterPosition gives null, and the call
        // throws. Laying out again also picks up adapter changes made since the last call.
        RecyclerView recycler = welfare.reward_recycler;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reward_bt);
    }

    @Test
    public void signingInMarksTheDayCreditsTheRunsRewardAndOnlyOnce() {
        // Signed in yesterday as the 3rd day of a run: today is its 4th day.
        server.store.signIns(user.id).put(LocalDate.now().minusDays(1).toString(), new Store.SignIn(3, 15));
        openWelfareTab();
        assertEquals("below the status bar", Constant.statusBarHeight, welfare.parent_layout.getPaddingTop());
        // The weekday is shifted down by one to index the seven-entry sign list.
        int today = TimeUtil.getChineseWeekday() - 1;
        ClockBean day = welfare.signAdapter.getData().get(today);
        assertFalse(day.getStatus());
        assertEquals("15", day.getNum());

        click(welfare.sign_bt);
        waitFor(() -> welfare.signAdapter.getData().get(today).getStatus());
        // After signing in, the balance equals the 15 the day's entry showed.
        assertEquals(15, user.balance);
        assertFalse(welfare.sign_bt.isEnabled());
        assertEquals("已签到", welfare.sign_bt.getText().toString());
        assertTrue(BaseApplication.userDao.getUserInfo().is_clock());

        // Calling the presenter directly gets past the now-disabled button. The toast and the
        // unchanged balance show that a second sign-in is refused.
        welfare.presenter.signIn();
        waitFor(() -> ShadowToast.showedToast("今天已经签到过了"));
        assertEquals(15, user.balance);
    }

    @Test
    public void sharingARedEnvelopeCompletesTheShareTask() {
        System.setProperty("sharesdk.wechat.openid", "wx-reader");
        openWelfareTab();
        // Row 1 is the share task, and its button starts enabled.
        assertEquals("share", welfare.rewardAdapter.getData().get(1).getKey());
        assertTrue(rewardButton(1).isEnabled());

        // Row 3's button opens a dialog; its send button leads to the share pop, where WeChat is
        // chosen.
        click(rewardButton(3));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(com.belromex.base.R.id.send_bt));
        click(welfare.sharePop.mPopView.findViewById(com.belromex.share.R.id.share_wechat_lin));
        waitFor(() -> welfare.rewardAdapter.getData().get(1).getDone());
        assertFalse(rewardButton(1).isEnabled());
        assertFalse("the envelope of today is taken", rewardButton(3).isEnabled());
        // The balance of 20 and the envelope's goodType of TOKEN confirm that the server recorded
        // the envelope for this user.
        assertEquals(20, user.balance);
        assertEquals("TOKEN", server.store.redEnvelopes(user.id).get(0).goodType);
    }
}
