package com.mob.secverify.pure.core.ope;

import com.mob.secverify.pure.exception.VerifyException;

/** Stand-in for the result callback of an operator in SecVerify's no-UI API. */
public interface InternalCallback<T> {
    void onSuccess(T data);

    void onFailure(VerifyException e);
}
