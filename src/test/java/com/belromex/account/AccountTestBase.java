package com.belromex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.account.subscribe.AccountSubscribe;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.net.callback.SimpleCallBack;
import com.belromex.base.net.core.Params;
import com.belromex.base.net.exception.ApiException;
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

/** The account lists' and paying tests: a logged-in user, screens opened and destroyed after the test. */
public abstract class AccountTestBase extends AppTestBase {
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys the test's screens and ends the image loads they started (the next test has a new Glide). */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * A new user logged in on this device, with the account (110) saved as the mine tab saves it.
     */
    static User loggedIn() {
        User u = server.store.newUser();
        u.name = "读者" + u.id;
        u.ticket = 7;
        device().userId = u.id;
        saveAccount();
        return u;
    }

    /** Fetches the account (110) and keeps it, as the mine tab does. */
    static void saveAccount() {
        AccountBean[] account = new AccountBean[1];
        AccountSubscribe.INSTANCE.getAccount(110, new Params(), new SimpleCallBack<AccountBean>() {
            @Override
            public void onSuccess(AccountBean bean) {
                account[0] = bean;
            }

            @Override
            public void onError(ApiException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        waitFor(() -> account[0] != null);
        BaseApplication.userDao.saveAccount(account[0]);
    }

    static Device device() {
        return server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new);
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The screen the app starts next (ARouter starts it from a pool thread). */
    static Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
