package com.mob.secverify.login.impl.cucc;

import android.content.Context;

import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;

/**
 * Stand-in for SecVerify's China Unicom authorization: it would show the carrier's page and get
 * the login token from the carrier's network, which is not reachable here, so requests fail.
 */
public class CuccOAuthManager {
    private static CuccOAuthManager instance;

    public static synchronized CuccOAuthManager getInstance() {
        if (instance == null) {
            instance = new CuccOAuthManager();
        }
        return instance;
    }

    public void requestVerify(Context context, int type, Object uiConfig, Object authOptions, InternalCallback<VerifyResult> callback) {
        callback.onFailure(unreachable());
    }

    public void login(Context context, int type, String appId, String appKey, InternalCallback<VerifyResult> callback) {
        callback.onFailure(unreachable());
    }

    private static VerifyException unreachable() {
        return new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable("carrier network not reachable"));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void finishLogin() {
    }

    public void clearCache() {
    }
}
