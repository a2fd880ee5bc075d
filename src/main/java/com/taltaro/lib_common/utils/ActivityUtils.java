/*
 * Static list of weak references to flow screens; every public method holds the class lock.
 * addActivity and finishActivity prune first, so the list holds only live screens before they
 * search it or pop from it. finishAllActivity finishes whatever is still alive and empties the
 * list.
 */
package com.taltaro.lib_common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 登录、绑定等流程页面的栈：页面在 onCreate 中 addActivity，流程结束时 finishAllActivity 一起关闭。
 * 只保存弱引用，已关闭或已回收的页面会被自动移除。
 */
public class ActivityUtils {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    /**
     * 添加页面（重复添加只保留一份）
     */
    public static synchronized void addActivity(Activity activity) {
        if (activity == null) return;
        // Pruning before the search keeps references to collected or finished screens from piling
        // up.
        prune();
        for (WeakReference<Activity> reference : ACTIVITIES) {
            // Screens are compared by identity, so adding the same instance twice keeps one entry.
            if (reference.get() == activity) return;
        }
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    /**
     * 关闭最后添加的、仍未关闭的页面
     */
    public static synchronized void finishActivity() {
        prune();
        if (ACTIVITIES.isEmpty()) {
            Timber.w("没有可关闭的页面");
            return;
        }
        // After pruning, the last entry was live, but its referent is checked for null again
        // before finishing.
        Activity activity = ACTIVITIES.remove(ACTIVITIES.size() - 1).get();
        if (activity != null) activity.finish();
    }

    /**
     * 关闭所有添加过且仍未关闭的页面，并清空列表
     */
    public static synchronized void finishAllActivity() {
        // This method does not prune; collected or already finishing entries are skipped by the
        // null and isFinishing checks.
        for (WeakReference<Activity> reference : ACTIVITIES) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }

    /**
     * 移除已回收、正在关闭或已销毁的页面
     */
    private static void prune() {
        Iterator<WeakReference<Activity>> iterator = ACTIVITIES.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
