/*
 * Tests of the launch flow and the main screen against the stub server. They cover the start
 * screen handing over to the main screen, a forced update dialog that blocks it, the privacy
 * agreement dialog, tab switching through an RxBus event, and the ARouter interceptor that stops
 * routes needing a login. Dialogs are found through ShadowDialog's latest dialog, and started
 * screens through the application shadow's record of starts. Each is polled with waitFor, since
 * the flow depends on replies from other threads.
 */
package com.belromex.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.account.activity.AboutUsActivity;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.ireader.activity.MainActivity;
import com.belromex.ireader.activity.StartActivity;
import com.belromex.testing.AppTestBase;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartAndMainTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openMain() {
        return open(MainActivity.class, null);
    }

    private static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startReachesTheMainScreenWithTheServersTabs() {
        StartActivity start = open(StartActivity.class, null);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent the start screen sent.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = open(MainActivity.class, next[0]);
        TextView cityTitle = main.findViewById(R.id.tab_book_city).findViewById(R.id.tab_title);
        // Tab titles come from the server, so the test waits for the first one to be filled before
        // reading the others.
        waitFor(() -> "书城".equals(cityTitle.getText().toString()));
        TextView mineTitle = main.findViewById(R.id.tab_mine).findViewById(R.id.tab_title);
        assertEquals("我的", mineTitle.getText().toString());
        assertTrue(main.findViewById(R.id.tab_book_city).isSelected());
    }

    @Test
    public void aForcedUpdateShowsADialogThatCannotBeDismissed() {
        // The server reports 11500 as both the latest and the oldest supported version code, which
        // the test expects the app to treat as an update it must take.
        server.latestVersionCode = 11500;
        server.oldestSupportedVersionCode = 11500;
        // finally puts the server's version codes back even when an assertion fails, so later
        // tests see a normal start.
        try {
            open(StartActivity.class, null);
            Dialog dialog = waitForDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.ignore_tv).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.close_lin).getVisibility());
            // A whole back press, down then up, must not close the dialog.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(dialog.isShowing());
            // No next screen may be started while the update is pending.
            assertNull("the app waits for the update", shadowOf(app).getNextStartedActivity());
        } finally {
            server.latestVersionCode = 11400;
            server.oldestSupportedVersionCode = 11000;
        }
    }

    @Test
    public void decliningThePrivacyAgreementClosesTheApp() {
        MainActivity main = openMain();
        // A fresh main screen is expected to show the privacy agreement first.
        Dialog dialog = waitForDialog();
        dialog.findViewById(R.id.cancel_bt).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTabSwitchEventSelectsTheTab() {
        MainActivity main = openMain();
        Bundle args = new Bundle();
        // Position 2 is the welfare tab, and fragments are tagged "tab" plus their position, so
        // "tab2" must be shown and "tab0" hidden.
        args.putInt("position", 2);
        RxBus.getInstance().post(new CommonEvent("app_switch_main_tab", args));
        waitFor(() -> main.findViewById(R.id.tab_welfare).isSelected());
        assertFalse(main.findViewById(R.id.tab_book_city).isSelected());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab2").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
    }

    @Test
    public void loggedOutGatedRoutesAreInterruptedAndNavigationGoesOn() {
        AtomicInteger interrupted = new AtomicInteger();
        // Six navigations go to a route that needs a login while no one is logged in, and each
        // must reach onInterrupt; waitFor covers the interceptors running off the main thread.
        for (int i = 0; i < 6; i++) {
            ARouter.getInstance().build("/account/member").navigation(app, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    interrupted.incrementAndGet();
                }
            });
        }
        waitFor(() -> interrupted.get() == 6);

        // A route without the gate must still go through after those interruptions.
        ARouter.getInstance().build("/account/aboutUs").navigation(app);
        waitFor(() -> {
            Intent next;
            // Starts are drained one at a time, because earlier starts may be queued ahead of the
            // one sought.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (AboutUsActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
    }
}
