package com.mob.secverify.core;

import com.mob.secverify.exception.VerifyException;

/** Stand-in for SecVerify's internal result callback. */
public interface InternalCallback<T> {
    void onSuccess(T data);

    void onFailure(VerifyException e);
}
