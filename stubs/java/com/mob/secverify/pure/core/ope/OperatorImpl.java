package com.mob.secverify.pure.core.ope;

import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;
import com.mob.secverify.pure.exception.VerifyErr;
import com.mob.secverify.pure.exception.VerifyException;

import java.util.HashMap;

/**
 * Stand-in for an operator of SecVerify's no-UI API, made from the operator's config. The
 * carriers' networks are not reachable here, so pre-verify and verify fail.
 */
public abstract class OperatorImpl {
    protected final HashMap<String, Object> config;

    protected OperatorImpl(HashMap<String, Object> config) {
        this.config = config;
    }

    public void preVerify(InternalCallback<PreVerifyResult> callback) {
        callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, new Throwable("carrier network not reachable")));
    }

    public void verify(InternalCallback<VerifyResult> callback) {
        callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, new Throwable("carrier network not reachable")));
    }
}
