/*
 * Screen helpers that read display metrics from the app's resources or from an activity's display.
 */
package com.taltaro.lib_core.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.taltaro.lib_core.base.App;

/**
 * 屏幕尺寸工具
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) (dp * App.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW() {
        return App.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH() {
        return App.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /** 包含系统栏的屏幕高度 */
    public static int getScreenRealHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Requires an Activity, because the real size comes from its window manager's display.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
