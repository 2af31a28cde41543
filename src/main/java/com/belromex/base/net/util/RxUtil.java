package com.belromex.base.net.util;

import com.belromex.base.base.BaseResponse;
import com.belromex.base.net.func.HandleFuc;
import com.belromex.base.net.func.KeyExpiredFunc;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The steps every reply takes: the call on an io thread, the reply unwrapped by HandleFuc on the
 * main thread (its logout event and navigation reach the screens there) and delivered there.
 */
public class RxUtil {

    /** With a key refresh and retry when the server says the key expired. */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResponse() {
        // retryWhen comes after flatMap so the errors HandleFuc raises from a reply reach
        // KeyExpiredFunc. A retry resubscribes the whole chain above it, the request included.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleFuc<T>())
                .retryWhen(new KeyExpiredFunc());
    }

    /** Without the retry, for the key request itself. */
    public static <T> FlowableTransformer<BaseResponse<T>, T> flowableTransformer() {
        // Errors from HandleFuc reach the subscriber as they are, with no retry.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleFuc<T>());
    }
}
