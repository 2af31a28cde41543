/*
 * Passes each response through with its body wrapped in a ProgressResponseBody that carries the
 * request url. Listeners are registered and removed in the static map under that same url string,
 * so the caller and the wrapped body meet on identical keys.
 */
package com.belromex.framework.glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps each image download's body so that the listener registered for its url hears the
 * progress.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * The map is static and keyed by the full url string, so a listener has to be added under
     * exactly the string the request's url turns into.
     */
    public static final Map<String, ProgressListener> listenerMap = new HashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        listenerMap.put(url, listener);
    }

    public static void removeListener(String url) {
        listenerMap.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only the body is replaced; the status and headers are kept from the response returned by
        // proceed.
        return response.newBuilder()
                .body(new ProgressResponseBody(request.url().toString(), response.body()))
                .build();
    }
}
