package com.mob.secverify.pure.entity;

/** Stand-in for the pre-verify result of SecVerify's no-UI API: the masked number and the operator, valid for two minutes. */
public class PreVerifyResult {
    private final String securityPhone;
    private final String operator;
    private final long expireAt;

    public PreVerifyResult(String securityPhone, String operator) {
        this.securityPhone = securityPhone;
        this.operator = operator;
        this.expireAt = System.currentTimeMillis() + 120_000L;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
