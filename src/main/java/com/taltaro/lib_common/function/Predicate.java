/*
 * Yes-or-no test over one value, implemented by one method.
 */
package com.taltaro.lib_common.function;

/**
 * 判断一个值
 */
public interface Predicate<T> {
    boolean test(T t);
}
