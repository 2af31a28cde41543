package com.belromex.base.net.core;

import com.belromex.base.net.exception.ApiException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of a request: every failure, whatever its kind, reaches onError as an ApiException.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * DisposableSubscriber's onStart requests Long.MAX_VALUE, so items arrive without a
     * backpressure limit.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * This is final, so subclasses never see a raw Throwable; every error goes through
     * handleException first.
     */
    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public abstract void onError(ApiException e);
}
