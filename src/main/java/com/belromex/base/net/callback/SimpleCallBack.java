/*
 * Empty onStart and onFinish; subclasses supply only onSuccess and onError.
 */
package com.belromex.base.net.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
