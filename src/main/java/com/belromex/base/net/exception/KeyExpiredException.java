package com.belromex.base.net.exception;

/**
 * The server no longer knows the device's key (code 21): a new key is fetched and the request
 * retried.
 */
public class KeyExpiredException extends ServerException {

    /**
     * As a ServerException, it keeps its code and message through handleException.
     */
    public KeyExpiredException(int code, String message) {
        super(code, message);
    }
}
