/*
 * Abstract receiver for a request's start, result, error and finish; getType and getGenericType
 * pass the concrete runtime subclass to Utils, so type lookups depend on which subclass is
 * instantiated.
 */
package com.belromex.base.net.callback;

import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.util.Utils;

import java.lang.reflect.Type;

public abstract class CallBack<T> implements IType<T> {
    public abstract void onSuccess(T data);

    /**
     * 网络错误，统一处理
     */
    public abstract void onError(ApiException error);

    /**
     * 请求开始
     */
    public abstract void onStart();

    /**
     * 请求结束
     */
    public abstract void onFinish();

    @Override
    public Type getType(){
        return Utils.findType(getClass());
    }
    public Type getGenericType() {
        return Utils.findGenericType(getClass());
    }
}
