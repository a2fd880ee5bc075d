/*
 * Timber tree that drops VERBOSE and DEBUG and writes INFO and above to Logcat, using the tag App
 * when none is given.
 */
package com.taltaro.lib_core.log;

import android.util.Log;

import timber.log.Timber;

/**
 * 发布版日志树：忽略 VERBOSE / DEBUG，其余级别写入 Logcat（异常附堆栈）
 */
public class CrashReportingTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "App" : tag, message);
    }
}
