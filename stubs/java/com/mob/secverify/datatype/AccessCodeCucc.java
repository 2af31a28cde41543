package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's access code from the China Unicom OAuth SDK: its answer (request code,
 * message, result code, data object, call id), kept as the raw answer.
 */
public class AccessCodeCucc extends AccessCode {

    public AccessCodeCucc(int reqCode, String resultString, int resultCode, Object data, String callId) {
        this.resp = "{\"reqCode\":" + reqCode + ",\"resultCode\":" + resultCode + ",\"msg\":\"" + resultString
                + "\",\"callId\":\"" + callId + "\"}";
        this.expireAt = System.currentTimeMillis() + 120_000L;
        this.securityPhone = data == null ? null : String.valueOf(data);
    }
}
