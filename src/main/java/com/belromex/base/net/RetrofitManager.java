/*
 * Builds one shared Retrofit client and runs API calls through it. getInstance and getRetrofit
 * create their objects lazily, checking once outside and once inside a lock on the class;
 * createService gets service proxies from getRetrofit, and request pipes a call's wrapped
 * responses through RxUtil.handleResponse into a CallBackSubsciber that forwards events to a
 * CallBack.
 */
package com.belromex.base.net;

import android.os.Environment;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.base.BaseResponse;
import com.belromex.base.net.callback.CallBack;
import com.belromex.base.net.core.CallBackSubsciber;
import com.belromex.base.net.interceptor.CacheInterceptor;
import com.belromex.base.net.interceptor.HeaderInterceptor;
import com.belromex.base.net.util.GsonUtil;
import com.belromex.base.net.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final int TIMEOUT_SECONDS = 30;
    public Retrofit retrofit;
    public static RetrofitManager instance;
    public static RetrofitManager getInstance() {

        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit(){

        if(retrofit == null){


            synchronized (RetrofitManager.class){

                if(retrofit == null){

                    //设置http缓存目录
                    File httpCacheDirectory = new File(Environment.getExternalStorageDirectory(), "HttpCache");
                    //缓存大小为10M
                    int cacheSize = 10 * 1024 * 1024;
                    //创建缓存对象
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);

                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                    // Each timeout is 30 seconds; HeaderInterceptor runs once per call as an
                    // application interceptor, while CacheInterceptor, as a network interceptor,
                    // runs only on requests that reach the network, not on replies served from the
                    // 10,485,760-byte disk cache.
                    httpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .addNetworkInterceptor(new CacheInterceptor(BaseApplication.getInstance().getApplicationContext()))
                            .cache(cache)
                            .build();

                    // The base URL comes from the ireader.baseUrl system property when set,
                    // otherwise the default; Retrofit requires it to end in a slash so relative
                    // endpoint paths resolve under it.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("ireader.baseUrl", "https://m.reader.example/gwy/"))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(httpClient.build())
                            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                            .build();

                }
            }
        }
        return retrofit;
    }

    public <T> T createService(Class<T> clz){
        return getRetrofit().create(clz);
    }

    /**
     * subscribeWith returns the subscriber it was given, so the returned Disposable is the same
     * CallBackSubsciber a ProgressDialogCallBack disposes on cancel.
     */
    public <T> Disposable request(Flowable<BaseResponse<T>> apiCall, final CallBack<T> callBack){

        return apiCall
                .compose(RxUtil.handleResponse())
                .subscribeWith(new CallBackSubsciber<>(callBack));
    }
}
