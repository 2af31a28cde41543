/*
 * Checks the signed request protocol end to end against the test server. navIcons sends one
 * request through BaseSubscribe and waits for either callback; keyRequest builds a signed form by
 * hand with OkHttp so a field can be changed after signing. The expiry test ages the current key
 * in the server's store, and the multipart test wraps a lambda service in ProxyHandler through a
 * dynamic proxy to count the parts each subscription sends.
 */
package com.belromex.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.base.bean.NavIconsBean;
import com.belromex.base.net.callback.SimpleCallBack;
import com.belromex.base.net.core.Params;
import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.func.ProxyHandler;
import com.belromex.base.net.util.encryption.RSAKey;
import com.belromex.base.net.util.encryption.SecurityUtil;
import com.belromex.base.subscribe.BaseSubscribe;
import com.belromex.framework.util.StringUtils;
import com.belromex.testing.AppTestBase;

import io.reactivex.Flowable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import retrofit2.http.Header;
import retrofit2.http.Part;

public class ProtocolTest extends AppTestBase {

    /** Request 410 through BaseSubscribe; the callback's bean, or the error's message. */
    private static Object navIcons() {
        // Either callback fills the slot, so a failed request returns its message string instead
        // of leaving waitFor polling.
        Object[] result = new Object[1];
        BaseSubscribe.INSTANCE.fetchNavIcons(410, new Params(), new SimpleCallBack<NavIconsBean>() {
            @Override
            public void onSuccess(NavIconsBean data) {
                result[0] = data;
            }

            @Override
            public void onError(ApiException e) {
                result[0] = e.getMessage();
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void requestsGoToTheServerAndBackIntoTheCallback() {
        // With the client key cleared, the request must fetch a new key before it can be sent.
        RSAKey.getInstance().clear();
        assertFalse("no one is logged in", fetchKey().getUid());
        assertTrue(SecurityUtil.isEncryptEnabled());
        Object reply = navIcons();
        // The reply as the assertion message shows the server's error text when the call failed.
        assertTrue(String.valueOf(reply), reply instanceof NavIconsBean);
        assertEquals("书城", ((NavIconsBean) reply).getBottom_nav().get(0).getTitle());
    }

    /** The reply code of a plain key request whose network field is changed after signing (or not). */
    private static String keyRequest(boolean tampered) throws Exception {
        String timestamp = StringUtils.getTimestamp();
        Map<String, Object> fields = new Params().getParams(timestamp);
        // The sign covers every field present now, timestamp and network included; it is added
        // last so it does not sign itself.
        fields.put("sign", SecurityUtil.getSign(fields));
        // Changing network after signing makes the server's own sign differ from the one sent.
        if (tampered) fields.put("network", "changed");
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) body.add(e.getKey(), String.valueOf(e.getValue()));
        // The User-Agent carries the same timestamp as the body.
        Request request = new Request.Builder().url(server.baseUrl() + "app")
                .header("User-Agent", SecurityUtil.buildHeader(400, timestamp)).post(body.build()).build();
        // try-with-resources closes the response and its body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        RSAKey.getInstance().clear();
        // The key count before both requests shows that only the untampered one stored a key.
        int keys = server.store.keys.size();
        assertTrue(keyRequest(false).startsWith("{\"code\":0"));
        assertEquals("{\"code\":2,\"message\":\"签名错误\"}", keyRequest(true));
        assertEquals("only the signed request got a key", keys + 1, server.store.keys.size());
    }

    @Test
    public void anExpiredKeyIsRefreshedOnceAndTheRequestSucceeds() {
        assertFalse("no one is logged in", fetchKey().getUid());
        String expired = RSAKey.getInstance().getPublicKey();
        // An issuedAt of 0 makes the server see the current key as expired, so the next request is
        // refused and has to refresh it.
        server.store.keys.get(expired).issuedAt = 0;
        int keys = server.store.keys.size();
        Object reply = navIcons();
        assertTrue(String.valueOf(reply), reply instanceof NavIconsBean);
        // Exactly one new key shows the refresh happened once before the retried request
        // succeeded.
        assertEquals("one new key", keys + 1, server.store.keys.size());
        assertNotEquals(expired, RSAKey.getInstance().getPublicKey());
    }

    /** A multipart service method as ProxyHandler meets it: the User-Agent, then the parts. */
    public interface Upload {
        Flowable<Integer> upload(@Header("User-Agent") String userAgent, @Part List<MultipartBody.Part> parts);
    }

    @Test
    public void aMultipartCallSubscribedAgainIsSignedOnce() {
        fetchKey();
        List<Integer> sent = new ArrayList<>();
        // Records the parts count of each call that reaches the target and emits it.
        Upload target = (userAgent, parts) -> {
            sent.add(parts.size());
            return Flowable.just(parts.size());
        };
        // Every call on api goes through ProxyHandler, which then calls target.
        Upload api = (Upload) Proxy.newProxyInstance(Upload.class.getClassLoader(), new Class<?>[]{Upload.class}, new ProxyHandler(target));
        String timestamp = StringUtils.getTimestamp();
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("timestamp", timestamp));
        // repeat(2) subscribes twice, one value each, so any signing done per subscription would
        // show up in the second count.
        api.upload(SecurityUtil.buildHeader(1, timestamp), parts).repeat(2).test().assertValueCount(2);
        // Two parts each time, the timestamp and one added part; a second signing on
        // resubscription would make the second count larger.
        assertEquals("the timestamp and one param part, each time", Arrays.asList(2, 2), sent);
    }
}
