/*
 * Signal with no argument and no result, fired through done.
 */
package com.taltaro.lib_common.function;

/**
 * 无参数、无返回值的回调
 */
public interface VoidCallback {
    void done();
}
