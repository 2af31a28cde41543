package com.belromex.account;

import static org.robolectric.Shadows.shadowOf;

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

import org.robolectric.RuntimeEnvironment;

/** The account lists' and paying tests: a logged-in user, screens opened and destroyed after the test. */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * A new user logged in on this device, with the account (110) saved as the mine tab saves it.
     */
    static User loggedIn() {
        // A fresh user each time, because the stub server outlives each test and keeps earlier
        // users and orders.
        User u = server.store.newUser();
        u.name = "读者" + u.id;
        u.ticket = 7;
        // Binding the device to the user is what makes the server treat its requests as logged in.
        // It must happen before saveAccount, whose request needs the binding.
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
        // Saved on the test thread once the reply has arrived, so later reads of userDao see it.
        BaseApplication.userDao.saveAccount(account[0]);
    }

    static Device device() {
        // The device record is keyed by this install's uuid and created on first use.
        return server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new);
    }

    static String text(RecyclerView list, int position, int id) {
        // Null until the row is laid out, so callers wait for the view holder first.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The screen the app starts next (ARouter starts it from a pool thread). */
    static Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns. Polling is needed because the
        // start happens off the test thread.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
