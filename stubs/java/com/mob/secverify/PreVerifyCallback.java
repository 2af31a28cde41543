package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

/** Stand-in for SecVerify's callback of {@link SecVerify#preVerify}. */
public abstract class PreVerifyCallback {
    public abstract void onComplete(Void data);

    public abstract void onFailure(VerifyException e);
}
