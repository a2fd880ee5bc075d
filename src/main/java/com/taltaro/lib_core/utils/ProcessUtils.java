/*
 * Finds the current process's name by matching its pid against the running app processes reported
 * by ActivityManager.
 */
package com.taltaro.lib_core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * 进程相关工具
 */
public final class ProcessUtils {
    /**
     * 获取当前进程的名字
     *
     * @param context 上下文
     * @return 进程名字
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first entry with a matching pid wins; if none matches, the method returns null.
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }
}
