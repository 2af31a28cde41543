package com.belromex.base.net.exception;

/**
 * A reply whose code is not success.
 */
public class ServerException extends RuntimeException {

    public final int code;

    /**
     * It is unchecked, so it can be thrown inside stream operators without a throws clause.
     */
    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
