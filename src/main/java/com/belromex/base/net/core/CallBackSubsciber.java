/*
 * Adapts a CallBack to the Rx subscriber: start, each item, error and completion are forwarded to
 * onStart, onSuccess, onError and onFinish, each only if a callback was given.
 */
package com.belromex.base.net.core;

import com.belromex.base.net.callback.CallBack;
import com.belromex.base.net.callback.ProgressDialogCallBack;
import com.belromex.base.net.exception.ApiException;

import io.reactivex.annotations.NonNull;

public class CallBackSubsciber<T> extends BaseSubscriber<T>{

    public CallBack<T> callBack;

    public CallBackSubsciber(CallBack<T> callBack){
        this.callBack = callBack;
        // Hands itself over as the Disposable so cancelling the progress dialog cancels this
        // subscription.
        if(callBack instanceof ProgressDialogCallBack){
            ((ProgressDialogCallBack<T>)callBack).setDisposable(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(callBack != null){
            callBack.onStart();
        }
    }

    @Override
    public void onError(ApiException error) {
        // Errors go only to onError; onFinish is not called on this path.
        if(callBack != null){
            callBack.onError(error);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if(callBack != null){
            callBack.onFinish();
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        super.onNext(t);
        if(callBack != null){
            callBack.onSuccess(t);
        }
    }
}
