package com.belromex.base.net.exception;

import com.belromex.base.base.BaseResponse;
import com.belromex.base.constant.Constant;

/**
 * A failed request as the callbacks see it: the server's code and message, or a local error.
 */
public class ApiException extends Exception {

    /** Code of a failure that did not come from the server (network, parsing). */
    public static final int UNKNOWN = -1;

    public final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isOk(BaseResponse response) {
        // A null response is not ok; only a response with Constant.resultOk counts.
        return response != null && response.getCode() == Constant.resultOk;
    }

    /** Keeps a ServerException's code and message; any other error keeps its own message. */
    public static ApiException handleException(Throwable e) {
        // An ApiException is returned as it is, so handling it twice never nests it.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            return new ApiException(e, ((ServerException) e).code, e.getMessage());
        }
        // Network and parsing errors get UNKNOWN, and their message may be null.
        return new ApiException(e, UNKNOWN, e.getMessage());
    }
}
