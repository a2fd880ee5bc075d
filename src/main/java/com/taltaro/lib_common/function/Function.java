package com.taltaro.lib_common.function;

/**
 * 把 T 转换为 R
 */
public interface Function<T, R> {
    R apply(T t);
}
