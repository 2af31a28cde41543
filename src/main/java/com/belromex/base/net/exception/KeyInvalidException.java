package com.belromex.base.net.exception;

/**
 * The key held cannot be used at all: the request ends without a retry.
 */
public class KeyInvalidException extends ServerException {

    /**
     * As a ServerException, it keeps its code and message through handleException.
     */
    public KeyInvalidException(int code, String message) {
        super(code, message);
    }
}
