package com.sdk.base.api;

/** Stand-in for the China Unicom OAuth SDK's result callback. */
public interface CallBack<T> {
    void onFailed(int reqCode, int resultCode, String resultString, String callId);

    void onSuccess(int reqCode, String resultString, int resultCode, T data, String callId);
}
