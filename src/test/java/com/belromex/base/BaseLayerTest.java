/*
 * Tests the base layer's own pieces: startup state of the application, request parameters, how
 * HandleFuc turns server reply codes into values or errors, presenter paging, the fragment's
 * resend countdown and the update dialog. The helpers reply and handle build a BaseResponse by
 * hand and push it through HandleFuc as a flatMap step, so each reply code can be checked from its
 * TestSubscriber. BaseApplication.userDao and the RxBus instance are static, so the code-3 check
 * first logs a user in with saveKey and subscribes to the bus before it sends the reply.
 */
package com.belromex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.base.BaseFragment;
import com.belromex.base.base.BasePresenter;
import com.belromex.base.base.BaseResponse;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.net.callback.SimpleCallBack;
import com.belromex.base.net.core.CallBackSubsciber;
import com.belromex.base.net.core.Params;
import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.exception.KeyExpiredException;
import com.belromex.base.net.func.HandleFuc;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.base.widget.dialog.DownloadDialog;
import com.belromex.framework.glide.GlideApp;
import com.belromex.framework.glide.GlideRequests;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.testing.AppTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseLayerTest extends AppTestBase {

    /**
     * Sets the reply's fields directly; data and message may be null, as several checks below
     * need.
     */
    private static <T> BaseResponse<T> reply(int code, T data, String message) {
        BaseResponse<T> response = new BaseResponse<>();
        response.code = code;
        response.data = data;
        response.message = message;
        return response;
    }

    /**
     * test() subscribes at once, and the assertions read the subscriber straight after, so the
     * value or error must already be there when this returns.
     */
    private static <T> TestSubscriber<T> handle(BaseResponse<T> response) {
        return Flowable.just(response).flatMap(new HandleFuc<T>()).test();
    }

    @Test
    public void applicationStartsWithRouterUserStoreAndDeviceId() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(BaseApplication.userDao);
        assertFalse(BaseApplication.userDao.isLogin());
        // The id read before a second DeviceUuidFactory is built on the same app must equal the
        // one read after, so constructing the factory again keeps the stored id.
        String uuid = DeviceUuidFactory.getDeviceUuid().toString();
        new DeviceUuidFactory(app);
        assertEquals("the device id is kept", uuid, DeviceUuidFactory.getDeviceUuid().toString());
        // ARouter's build fails unless the router was initialised, so this shows startup did that.
        assertNotNull(ARouter.getInstance().build("/common/search"));
        assertTrue("GlideModelConfig is found", GlideApp.with(app) instanceof GlideRequests);
    }

    @Test
    public void paramsAddTimestampAndNetwork() {
        // append takes a null value but getParams leaves that key out; getParams also adds the
        // timestamp it is given and a network field.
        Map<String, Object> fields = new Params().append("book_id", 7).append("skipped", null).getParams("1700000000");
        assertEquals("1700000000", fields.get("timestamp"));
        assertNotNull(fields.get("network"));
        assertEquals(7, fields.get("book_id"));
        assertFalse(fields.containsKey("skipped"));
        assertFalse("the paid build sends no free flag", fields.containsKey("free"));
    }

    @Test
    public void handleFucMapsServerCodes() {
        handle(reply(0, "data", null)).assertValue("data");
        // Code 0 with null data still emits one value rather than completing empty.
        assertEquals("a reply without data still succeeds", 1, handle(reply(0, null, null)).valueCount());
        handle(reply(21, null, "key expired")).assertError(KeyExpiredException.class);

        // A saved key makes a user logged in, so the code-3 reply below has a login to clear.
        BaseApplication.userDao.saveKey(new KeyBean("secret", "key", true));
        assertTrue(BaseApplication.userDao.isLogin());
        List<String> events = new ArrayList<>();
        // Subscribed before the code-3 reply so the logout event it posts is collected.
        RxBus.getInstance().observeType(CommonEvent.class).subscribe(e -> events.add(e.getTag()));
        handle(reply(3, null, "logged out")).assertErrorMessage("logged out");
        assertFalse(BaseApplication.userDao.isLogin());
        assertTrue(events.contains("app_user_logout"));

        handle(reply(11, null, "ip locked")).assertErrorMessage("ip locked");

        // A one-slot array lets the anonymous callback hand the message out to the assertion
        // below.
        String[] message = new String[1];
        // Code 5 goes through CallBackSubsciber so the server message arrives in
        // SimpleCallBack.onError as an ApiException.
        Flowable.just(reply(5, (String) null, "book not found")).flatMap(new HandleFuc<String>())
                .subscribe(new CallBackSubsciber<>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        message[0] = e.getMessage();
                    }

                    @Override
                    public void onSuccess(String data) {
                    }
                }));
        assertEquals("book not found", message[0]);
    }

    @Test
    public void presenterPagesUntilTheTotal() {
        BasePresenter<?> presenter = new BasePresenter<>();
        // With no total set there is no next page; with a total of 30, 20 loaded leaves a next
        // page and 30 loaded does not.
        assertFalse(presenter.hasNextPage());
        presenter.setTotalCount(30);
        presenter.addCount(20);
        assertTrue(presenter.hasNextPage());
        presenter.addCount(10);
        assertFalse(presenter.hasNextPage());
        presenter.resetPaging();
        assertEquals(0, presenter.getCurrentCount());
    }

    @Test
    public void fragmentCountdownDisablesResendAndCounts() {
        // A layout id of 0 is enough because the fragment is never attached; only its context is
        // set by hand so startCountDown can build on it.
        BaseFragment<BasePresenter> fragment = new BaseFragment<BasePresenter>() {
            @Override
            public int getLayoutId() {
                return 0;
            }
        };
        fragment.context = RuntimeEnvironment.getApplication();
        TextView resend = new TextView(fragment.context);
        fragment.startCountDown(resend);
        // Runs one second of the paused main looper so exactly one tick fires; the button is then
        // disabled and shows 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(resend.isEnabled());
        assertEquals("59", resend.getText().toString());
    }

    @Test
    public void updateDialogShownAgainAfterAConfirmOffersTheDownload() {
        DownloadDialog dialog = new DownloadDialog(open(Activity.class, null));
        dialog.show(true, "new version");
        // The confirm click changes the dialog; after dismiss and a second show the download
        // button must be visible again.
        View download = dialog.downloadView.findViewById(R.id.up_btn);
        download.performClick();
        dialog.dismiss();
        dialog.show(true, "new version");
        assertEquals(View.VISIBLE, download.getVisibility());
    }
}
