/*
 * Reports a runtime Type; CallBack implements it for its subclass.
 */
package com.belromex.base.net.callback;

import java.lang.reflect.Type;

public interface IType<T> {
    Type getType();
}
