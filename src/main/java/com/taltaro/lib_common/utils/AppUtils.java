/*
 * Reads this app's package name and version name from PackageManager into an immutable AppInfo.
 * Every path returns an AppInfo with a non-null version name. Without an application context, the
 * constant package name and "" are used. A failed lookup keeps the context's package name and uses
 * "".
 */
package com.taltaro.lib_common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_core.base.App;

import timber.log.Timber;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 当前应用的包名和版本名；读取失败时包名取 Context（App 未初始化时取 CommonConstant.PACKAGE_NAME），版本名为 ""
     */
    public static AppInfo getAppInfo() {
        Context context = App.getApp();
        if (context == null) {
            Timber.w("App 未初始化，无法读取应用信息");
            return new AppInfo(CommonConstant.PACKAGE_NAME, "");
        }
        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A package that declares no version name gets "" instead of null.
            return new AppInfo(info.packageName, info.versionName == null ? "" : info.versionName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Timber.e(e, "读取应用信息失败");
            return new AppInfo(packageName, "");
        }
    }

    /**
     * 应用信息
     */
    public static class AppInfo {
        private final String packageName;
        private final String versionName;

        /**
         * The constructor is package-private, so callers get instances only from getAppInfo.
         */
        AppInfo(String packageName, String versionName) {
            this.packageName = packageName;
            this.versionName = versionName;
        }

        /**
         * 包名
         */
        public String getPackageName() {
            return packageName;
        }

        /**
         * 版本名，如 "1.2.0"
         */
        public String getVersionName() {
            return versionName;
        }
    }
}
