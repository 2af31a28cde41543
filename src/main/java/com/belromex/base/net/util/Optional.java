package com.belromex.base.net.util;

/**
 * A value that may be absent; unlike java.util.Optional, of() takes null.
 */
public class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    /**
     * Both an absent value and of(null) give other.
     */
    public T orElse(T other) {
        return value != null ? value : other;
    }
}
