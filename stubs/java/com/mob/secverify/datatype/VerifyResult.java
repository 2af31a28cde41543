package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's one-key login result: what the app's server exchanges for the phone
 * number (see com.mob.secverify.SecVerify for how the stand-in carrier makes them).
 */
public class VerifyResult {
    private final String token;
    private final String opToken;
    private final String operator;

    public VerifyResult(String token, String opToken, String operator) {
        this.token = token;
        this.opToken = opToken;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
