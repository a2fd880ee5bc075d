/*
 * Told after each checkUpdate, on the main thread, whether no newer version exists.
 */
package com.taltaro.module_update.interfaces;

/**
 * 检查更新结果
 */
public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
