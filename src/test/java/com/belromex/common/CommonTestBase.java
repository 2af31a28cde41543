package com.belromex.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;

import org.robolectric.RuntimeEnvironment;

/** The common screens' tests: opens screens (destroyed after the test), taps, logs a user in. */
public abstract class CommonTestBase extends AppTestBase {
    static Intent intent(Class<?> screen) {
        // An explicit intent for the given screen class, built on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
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
        // peek leaves the intent in place while waiting. get then removes it, so the next call to
        // started() waits for a newer start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new user, logged in on this device on both sides (the server's device, the app's key). */
    static User logIn(int tickets) {
        User user = server.store.newUser();
        user.ticket = tickets;
        // Links this device to the user on the server, so the server treats this device's requests
        // as that user's.
        server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new).userId = user.id;
        BaseApplication.userDao.saveKey(new KeyBean("", "", true));
        return user;
    }
}
