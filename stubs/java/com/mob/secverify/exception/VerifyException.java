package com.mob.secverify.exception;

/** Stand-in for SecVerify's failure, with a message the user can read. */
public class VerifyException extends Throwable {

    public VerifyException(VerifyErr err) {
        super(err.getMessage());
    }

    public VerifyException(VerifyErr err, Throwable cause) {
        super(err.getMessage(), cause);
    }

    public VerifyException(int code, String message) {
        super(message);
    }

    public VerifyException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
