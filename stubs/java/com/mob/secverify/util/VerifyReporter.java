package com.mob.secverify.util;

import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.pure.exception.VerifyException;

/**
 * Stand-in for SecVerify's reporter of failed stages (login or pre-verify): the errors go to the
 * SDK's log on commit (there is no statistics server here).
 */
public class VerifyReporter {
    private final StringBuilder errors = new StringBuilder();

    public Stage forLogin() {
        return new Stage("login");
    }

    public Stage forPreVerify() {
        return new Stage("preVerify");
    }

    public VerifyReporter common() {
        return this;
    }

    public void commit() {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "VerifyReporter", "commit", errors.toString());
    }

    /** The errors of one stage. */
    public class Stage {
        private final String name;

        Stage(String name) {
            this.name = name;
        }

        public void onError(int code, VerifyException e) {
            errors.append(name).append(' ').append(code).append(": ").append(e.getMessage()).append('\n');
        }
    }
}
