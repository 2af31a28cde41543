package com.belromex.base.net.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads a callback's type argument T from its class.
 */
public class Utils {

    /** T of the nearest generic superclass, e.g. List<BookBean> for a CallBack<List<BookBean>>. */
    public static Type findType(Class<?> cls) {
        Class<?> c = cls;
        // Walks up the class chain, so a subclass of a generic callback still finds T. A
        // superclass with no type arguments is passed over.
        while (c != null && c != Object.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // Only the first type argument is read.
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        // No parameterized superclass anywhere up the chain.
        return Object.class;
    }

    /** The raw type of T, e.g. List for List<BookBean>. */
    public static Type findGenericType(Class<?> cls) {
        Type type = findType(cls);
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getRawType();
        }
        return type;
    }
}
