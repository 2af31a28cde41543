package com.belromex.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The common screens' tests: opens screens (destroyed after the test), taps, logs a user in. */
public abstract class CommonTestBase extends AppTestBase {
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Destroys this test's screens and clears the images they load through the app's context, so
     * that no load waits for a view's size into the next test (whose Glide is a new one).
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * A tap on a view bound by ButterKnife, then the frame after it: the bound listeners take one
     * tap per frame (a later tap is dropped until the main looper runs).
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last (through ARouter), once it has. */
    static Intent started() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new user, logged in on this device on both sides (the server's device, the app's key). */
    static User logIn(int tickets) {
        User user = server.store.newUser();
        user.ticket = tickets;
        server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new).userId = user.id;
        BaseApplication.userDao.saveKey(new KeyBean("", "", true));
        return user;
    }
}
