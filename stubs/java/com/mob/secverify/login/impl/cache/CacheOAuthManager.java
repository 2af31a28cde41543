package com.mob.secverify.login.impl.cache;

import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;

/**
 * Stand-in for SecVerify's login through MobTech's cached numbers. Nothing is cached here: the
 * state is -1 (no cache), there is no token or phone, and fetching a code fails.
 */
public class CacheOAuthManager {
    private static CacheOAuthManager instance;

    public static synchronized CacheOAuthManager getInstance() {
        if (instance == null) {
            instance = new CacheOAuthManager();
        }
        return instance;
    }

    public int getCacheState() {
        return -1;
    }

    public String getToken() {
        return null;
    }

    public String getCachedPhone() {
        return null;
    }

    public void fetchAccessCode(String phone, InternalCallback<AccessCode> callback) {
        callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable("no cached number")));
    }
}
