package com.mob.secverify.login;

import android.content.Context;

import com.mob.MobSDK;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.VerifyResult;

/**
 * Stand-in for SecVerify's base of an operator's one-key login: the context, the page settings,
 * the operator's app id and key, and the steps an operator implements (pre-login for an access
 * code, then the token); the steps an operator leaves alone do nothing.
 */
public abstract class OneKeyLoginBase {
    protected Context context = MobSDK.getContext();
    protected Object uiConfig;
    protected Object authOptions;
    protected String operatorAppId;
    protected String operatorAppKey;

    public void setDebug(boolean debug) {
    }

    public abstract void getAccessToken(InternalCallback<VerifyResult> callback);

    public abstract void preGetAccessToken(InternalCallback<AccessCode> callback);

    public void pauseAuth() {
    }

    public void resumeAuth() {
    }

    public abstract void setTimeout(int timeout);

    public void finishLogin() {
    }

    public void clearCache() {
    }
}
