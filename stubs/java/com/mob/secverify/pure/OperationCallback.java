package com.mob.secverify.pure;

import com.mob.secverify.pure.exception.VerifyException;

/** Stand-in for SecVerify's callback of its no-UI API, which can be marked canceled. */
public abstract class OperationCallback<T> {
    private volatile boolean canceled;

    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
