package com.mob.secverify.exception;

/** Stand-in for SecVerify's error list: the errors its stand-ins report, with their messages. */
public enum VerifyErr {
    C_NO_SIM("未检测到SIM卡，请使用其他方式登录"),
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR("获取运营商取号凭证失败");

    private final String message;

    VerifyErr(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
