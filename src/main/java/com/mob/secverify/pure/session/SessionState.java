/*
 * Keeps shared prelogin state in one lazily created instance: the operator, the PreVerifyResult,
 * the access code and a numeric state. Setters and getters are plain field access without locking,
 * so callers on different threads see whatever was written last.
 */
package com.mob.secverify.pure.session;

import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.pure.entity.PreVerifyResult;

/**
 * 记录预取号的信息
 */
public class SessionState {

    public String operator;
    public PreVerifyResult preVerifyResult;
    public AccessCode accessCode;

    /**
     * Only the value 1 counts as preverified in isPreVerified; every other value, including the
     * initial 0, reads as not preverified.
     */
    public int state;

    public static volatile SessionState instance;

    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                if (instance == null) {
                    instance = new SessionState();
                }
            }
        }
        return instance;
    }

    public String getOperator() {
        return operator;
    }

    public PreVerifyResult getPreVerifyResult() {
        return preVerifyResult;
    }

    public AccessCode getAccessCode() {
        return accessCode;
    }

    public boolean isPreVerified() {
        return state == 1;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    public void setPreVerifyResult(final PreVerifyResult preVerifyResult) {
        this.preVerifyResult = preVerifyResult;
    }

    public void setAccessCode(final AccessCode code) {
        this.accessCode = code;
    }

    public void setState(final int state) {
        this.state = state;
    }
}
