/*
 * Yes-or-no test over a pair of values, one method.
 */
package com.taltaro.lib_common.function;

/**
 * 判断两个值
 */
public interface DoublePredicate<T, U> {
    boolean test(T t, U u);
}
