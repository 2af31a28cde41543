package com.mob.secverify.pure.entity;

/** Stand-in for the verify result of SecVerify's no-UI API: masked number, operator token, operator, and the login token. */
public class VerifyResult {
    private final String securityPhone;
    private final String opToken;
    private final String operator;
    private String token;

    public VerifyResult(String securityPhone, String opToken, String operator) {
        this.securityPhone = securityPhone;
        this.opToken = opToken;
        this.operator = operator;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
