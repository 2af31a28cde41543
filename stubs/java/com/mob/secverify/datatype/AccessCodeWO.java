package com.mob.secverify.datatype;

/** Stand-in for SecVerify's access code from the Unicom WO SDK: the code, its expiry and the masked number. */
public class AccessCodeWO extends AccessCode {

    public AccessCodeWO(String accessCode, long expires, String mobile) {
        this.resp = accessCode;
        this.expireAt = expires;
        this.securityPhone = mobile;
    }
}
