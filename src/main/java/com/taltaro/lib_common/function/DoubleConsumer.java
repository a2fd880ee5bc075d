/*
 * Callback that takes two values, possibly of different types, returning nothing.
 */
package com.taltaro.lib_common.function;

/**
 * 接收两个参数的回调
 */
public interface DoubleConsumer<T, U> {
    void accept(T t, U u);
}
