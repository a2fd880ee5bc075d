package com.calvavik.imgpreview.utils;

/**
 * 日志工具
 */
public class Log {

    /**
     * A message prints when LOG_LEVEL is at least its level, so ERROR (1) prints only errors and
     * VERBOSE (5) prints all five kinds.
     */
    public static int DEBUG   = 0x4;
    public static int ERROR   = 0x1;
    public static int INFO    = 0x3;
    public static int VERBOSE = 0x5;
    public static int WARN    = 0x2;

    /**
     * Starts at ERROR, which hides warn, info, debug and verbose output. It is not final, so any
     * caller can raise or lower it at runtime.
     */
    public static int LOG_LEVEL = ERROR;

    /**
     * @param tag The tag for the log
     * @param str The string to print
     */
    public static void e(String tag, String str) {
        if (Log.LOG_LEVEL >= Log.ERROR) {
            android.util.Log.e(tag, str);
        }
    }

    /**
     * @param tag The tag for the log
     * @param str The string to print
     * @param e   The exception
     */
    public static void e(String tag, String str, Exception e) {
        // Uses the same gate as e(String, String); the exception is passed on so its stack trace
        // is logged.
        if (Log.LOG_LEVEL >= Log.ERROR) {
            android.util.Log.e(tag, str, e);
        }
    }

    /**
     * @param tag The tag for the log
     * @param str The string to print
     */
    public static void w(String tag, String str) {
        if (Log.LOG_LEVEL >= Log.WARN) {
            android.util.Log.w(tag, str);
        }
    }

    /**
     * @param tag The tag for the log
     * @param e   The exception
     */
    public static void w(String tag, Throwable e) {
        if (Log.LOG_LEVEL >= Log.WARN) {
            android.util.Log.w(tag, e);
        }
    }

    /**
     * @param tag The tag for the log
     * @param str The string to print
     */
    public static void i(String tag, String str) {
        if (LOG_LEVEL >= Log.INFO) {
            android.util.Log.i(tag, str);
        }
    }

    /**
     * @param tag The tag for the log
     * @param str The string to print
     */
    public static void d(String tag, String str) {
        if (LOG_LEVEL >= Log.DEBUG) {
            android.util.Log.d(tag, str);
        }
    }

    /**
     * @param tag The tag for the log
     * @param str The string to print
     */
    public static void v(String tag, String str) {
        if (LOG_LEVEL >= Log.VERBOSE) {
            android.util.Log.v(tag, str);
        }
    }

}
