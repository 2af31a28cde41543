package com.belromex.stubserver;

/** One operation of the app's protocol, chosen by the request code in the User-Agent. */
public interface Op {
    /** Returns the reply's {@code data} (serialised with Gson; null is sent as null). */
    Object handle(Call call) throws Fail;
}
