package com.mob.secverify.pure.exception;

/** Stand-in for the failure of SecVerify's no-UI API: a code and a message. */
public class VerifyException extends Throwable {
    private final int code;

    public VerifyException(VerifyErr err) {
        super(err.getMessage());
        this.code = err.getCode();
    }

    public VerifyException(VerifyErr err, Throwable cause) {
        super(err.getMessage(), cause);
        this.code = err.getCode();
    }

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A failure of another part of the SDK (code 6119000), carrying its cause. */
    public VerifyException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = 6119000;
    }

    public int getCode() {
        return code;
    }
}
