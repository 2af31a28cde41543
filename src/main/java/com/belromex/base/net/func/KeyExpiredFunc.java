package com.belromex.base.net.func;

import android.annotation.SuppressLint;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.net.RetrofitManager;
import com.belromex.base.net.callback.SimpleCallBack;
import com.belromex.base.net.core.CallBackSubsciber;
import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.exception.KeyExpiredException;
import com.belromex.base.net.exception.KeyInvalidException;
import com.belromex.base.net.util.RxUtil;
import com.belromex.base.net.util.encryption.RSAKey;
import com.belromex.base.net.util.encryption.SecurityUtil;
import com.belromex.base.subscribe.BaseApi;
import com.belromex.framework.util.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * Handler for retryWhen: a KeyExpiredException is answered with a key refresh and a resubscribe,
 * and any other error ends the stream.
 */
public class KeyExpiredFunc implements Function<Flowable<Throwable>, Publisher<?>> {

    public static final int MIN_REFRESH_INTERVAL = 30;
    public static long lastRefreshTime = 0;
    /** Key refreshes one request may go through; a key the server refuses again ends it. */
    public static final int MAX_RETRIES = 2;
    public int retries = 0;

    public Throwable pendingError = null;
    /** The key fetch under way, shared by every request that meets an expired key meanwhile. */
    private static Flowable<KeyBean> inFlight;

    @Override
    public Publisher<?> apply(Flowable<Throwable> flowable) throws Exception {
        // A value emitted from the returned publisher triggers a retry, and an error stops
        // retrying.
        return flowable.flatMap((Function<Throwable, Flowable<?>>) throwable -> {
            if (throwable instanceof KeyExpiredException && retries++ < MAX_RETRIES) {
                return refreshKey();
            } else if (throwable instanceof KeyInvalidException) {
                return Flowable.error(throwable);
            }
            return Flowable.error(throwable);
        });
    }

    @SuppressLint("CheckResult")
    private Flowable<?> refreshKey() {
        // Locks on ProxyHandler.class so that concurrent expired requests refresh the key one at a
        // time.
        synchronized (ProxyHandler.class) {
            // Calls made within MIN_REFRESH_INTERVAL milliseconds of the last successful refresh
            // retry without fetching again.
            if (new Date().getTime() - lastRefreshTime < MIN_REFRESH_INTERVAL) {
                return Flowable.just(true);
            }
            // A refresh already on its way serves this request too; clearing the key again would
            // throw away the one it brings.
            if (inFlight != null) {
                return inFlight.map(keyBean -> true);
            }
            //重试之前清空过期的密钥
            RSAKey.getInstance().clear();
            Map<String, Object> objMap = new HashMap<>();
            objMap.put("network", StringUtils.getNetworkType(BaseApplication.getInstance().getApplicationContext()));
            // One timestamp for the header and the fields, as every other request has.
            String timestamp = StringUtils.getTimestamp();
            objMap.put("timestamp", timestamp);
            // cache(): the callback below and the retry share the one fetch, and the retry waits
            // for the new key.
            Flowable<KeyBean> fetch = new IdeaApiProxy().createApi(BaseApi.class)
                    .fetchKey(SecurityUtil.buildHeader(400, timestamp), objMap)
                    .compose(RxUtil.<KeyBean>flowableTransformer())
                    .cache();
            inFlight = fetch;
            fetch.subscribe(new CallBackSubsciber<>(new SimpleCallBack<KeyBean>() {
                        @Override
                        public void onError(ApiException e) {
                            pendingError = e;
                            inFlight = null;
                        }

                        @Override
                        public void onSuccess(KeyBean keyBean) {
                            inFlight = null;
                            if (keyBean != null) {
                                RSAKey.getInstance().setPublicKey(keyBean.getK());
                                RSAKey.getInstance().setPrivateKey(keyBean.getEncrypt());
                                BaseApplication.userDao.saveKey(keyBean);
                                // Set only on success, so a failed fetch does not hold back the
                                // next attempt.
                                lastRefreshTime = new Date().getTime();
                            }
                        }
                    }));
            // pendingError is set only by onError; when it is set, the retry stops with that error
            // instead of resubscribing.
            if (pendingError != null) {
                return Flowable.error(pendingError);
            }
            return fetch.map(keyBean -> true);
        }
    }
}
