/*
 * Wraps one reply as a public int code, message and payload of type T; isOk counts it successful
 * only when code equals Constant.resultOk, which is 0.
 */
package com.belromex.base.base;

import com.belromex.base.constant.Constant;

public class BaseResponse<T> {

    public int code;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public T data;

    public String message;

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isOk(){
        return code == Constant.resultOk;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
