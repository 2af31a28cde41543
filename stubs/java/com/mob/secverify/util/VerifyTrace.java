package com.mob.secverify.util;

import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.pure.exception.VerifyException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SecVerify's trace of one verification: the steps passed, a tag and the error, which
 * commit writes to the SDK's log (there is no statistics server here).
 */
public class VerifyTrace {
    private final List<String> steps = new ArrayList<>();
    private String tag;
    private int errorCode;
    private VerifyException error;

    public VerifyTrace checkStep() {
        steps.add("check");
        return this;
    }

    public VerifyTrace operatorStep() {
        steps.add("operator");
        return this;
    }

    public VerifyTrace preStep() {
        steps.add("pre");
        return this;
    }

    public VerifyTrace pageStep() {
        steps.add("page");
        return this;
    }

    public VerifyTrace setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public VerifyTrace setError(VerifyException error) {
        return setError(error == null ? 0 : error.getCode(), error);
    }

    public VerifyTrace setError(int code, VerifyException error) {
        this.errorCode = code;
        this.error = error;
        return this;
    }

    public void commit() {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "VerifyTrace", tag, steps + (error == null ? "" : " error " + errorCode + ": " + error.getMessage()));
    }
}
