package com.taltaro.lib_common.utils;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import timber.log.Timber;

/**
 * Page-time statistics for fragments, sent by hand to Umeng (the app sets Umeng's page
 * collection to MANUAL): start(name) when a page becomes visible, end(name) when it is left.
 * Each start must be matched by an end with the same name. Empty names are ignored, and a
 * failure of the analytics SDK never reaches the caller.
 */
public class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void start(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        try {
            MobclickAgent.onPageStart(pageName);
        } catch (Throwable e) {
            Timber.w(e, "page start %s", pageName);
        }
    }

    public static void end(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        try {
            MobclickAgent.onPageEnd(pageName);
        } catch (Throwable e) {
            Timber.w(e, "page end %s", pageName);
        }
    }
}
