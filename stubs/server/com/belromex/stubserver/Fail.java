package com.belromex.stubserver;

/** A refused request: the reply carries this code and message instead of data. */
public final class Fail extends Exception {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
