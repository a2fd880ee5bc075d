/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.taltaro.lib_common.function;

/**
 * 接收一个参数的回调
 */
public interface Consumer<T> {
    void accept(T t);
}
