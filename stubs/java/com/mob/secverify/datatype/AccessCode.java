package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's access code: what a carrier's pre-login gives (the masked number, when
 * it expires, epoch milliseconds, and the carrier's raw answer).
 */
public class AccessCode {
    protected String securityPhone;
    protected long expireAt;
    protected boolean ch;
    protected String resp;

    public long getExpireAt() {
        return expireAt;
    }

    public boolean isCh() {
        return ch;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getResp() {
        return resp;
    }
}
