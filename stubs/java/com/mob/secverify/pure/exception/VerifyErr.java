/*
 * Pairs each error with a numeric code and a message.
 */
package com.mob.secverify.pure.exception;

/** Stand-in for the error list of SecVerify's no-UI API: a code and a message each. */
public enum VerifyErr {
    C_NOUI_SWITCH_OFF(6119101, "one-key login without UI is switched off"),
    C_NO_SIM(6119122, "no SIM card"),
    C_UNSUPPORTED_OPERATOR(6119123, "unsupported operator"),
    C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR(6119121, "cannot get the operator config"),
    C_RESPONSE_DATA_ABNORMAL(6119125, "abnormal response data"),
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR(6119160, "cannot get the operator access token");

    private final int code;
    private final String message;

    VerifyErr(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
