package com.mob.secverify.core;

import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;

/**
 * Stand-in for SecVerify's request of the MobTech login token. There is no MobTech server here, so
 * the request fails.
 */
public class VerifyHelper {

    public void requestToken(boolean refresh, InternalCallback<String> callback) {
        callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR,
                new Throwable("MobTech server not reachable")));
    }
}
