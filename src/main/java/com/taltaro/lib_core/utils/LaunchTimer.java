/*
 * Logs, via Timber under a fixed tag, the wall-clock milliseconds from the last startRecord call
 * to each endRecord call.
 */
package com.taltaro.lib_core.utils;

import timber.log.Timber;

/**
 * @Description: 启动计时器
 */
public class LaunchTimer {
    private static final String TAG = "LaunchTimer";
    /**
     * Shared by all callers; each startRecord resets it.
     */
    private static long sTime;

    public static void startRecord() {
        sTime = System.currentTimeMillis();
    }

    public static void endRecord() {
        long cost = System.currentTimeMillis() - sTime;
        Timber.tag(TAG).i("执行耗时：%s", cost);
    }

    public static void endRecord(String tag) {
        long cost = System.currentTimeMillis() - sTime;
        Timber.tag(TAG).i("%s执行耗时：%s", tag, cost);
    }
}
