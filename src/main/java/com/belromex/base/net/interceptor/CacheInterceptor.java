/*
 * Rewrites the cache rules around each HTTP call. Offline, the request is forced to the cache;
 * online, the reply is marked stale at once, so the next online request goes to the network again.
 */
package com.belromex.base.net.interceptor;

import android.content.Context;

import com.belromex.framework.util.NetUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With a network, replies are fresh; without one, a cached reply (up to a week old) is used.
 */
public class CacheInterceptor implements Interceptor {

    /**
     * One week in seconds: 7 × 24 × 60 × 60 = 604800.
     */
    private static final int MAX_STALE_SECONDS = 7 * 24 * 60 * 60;
    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean connected = NetUtils.isNetworkConnected(context);
        if (!connected) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (connected) {
            return response.newBuilder().header("Cache-Control", "public, max-age=0").removeHeader("Pragma").build();
        }
        return response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE_SECONDS)
                .removeHeader("Pragma").build();
    }
}
