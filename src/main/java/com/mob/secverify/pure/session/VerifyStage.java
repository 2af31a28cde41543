/*
 * Names the verification stages, each with a numeric code and a label.
 */
package com.mob.secverify.pure.session;

public enum VerifyStage {

    INIT(0, "init"),
    PRELOGIN(1, "prelogin"),
    LOGIN(2, "login");


    public int code;
    public String label;

    VerifyStage(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
}
