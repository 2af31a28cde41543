package com.mob.secverify.core;

import com.mob.secverify.pure.OperationCallback;

/**
 * Stand-in for SecVerify's login session: the callback waiting for its result, which cancel marks
 * canceled. The SDK's files ask for that callback under two names, getOAuthToken and getCallback.
 */
public class AuthSession {
    private final OperationCallback<?> callback;

    public AuthSession(OperationCallback<?> callback) {
        this.callback = callback;
    }

    public OperationCallback<?> getCallback() {
        return callback;
    }

    public OperationCallback<?> getOAuthToken() {
        return getCallback();
    }

    public void cancel() {
        if (callback != null) {
            callback.setCanceled(true);
        }
    }
}
