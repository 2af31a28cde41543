package com.mob.secverify.pure.session;

import com.mob.secverify.pure.exception.VerifyException;

/**
 * Stand-in for SecVerify's wrapping of an operator's failure as the failure of the pre-verify or
 * verify stage: the code stays, the message names the stage.
 */
public class VerifyFailures {

    public static VerifyException asPreVerifyFailure(VerifyException e) {
        return new VerifyException(e.getCode(), "preVerify failed: " + e.getMessage());
    }

    public static VerifyException asVerifyFailure(VerifyException e) {
        return new VerifyException(e.getCode(), "verify failed: " + e.getMessage());
    }
}
