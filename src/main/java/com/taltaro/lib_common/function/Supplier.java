/*
 * Produces a value on demand through its single get method.
 */
package com.taltaro.lib_common.function;

/**
 * 提供一个值
 */
public interface Supplier<T> {
    T get();
}
