/*
 * Clears every entry of the SharedPreferences file named after the package plus _preferences,
 * writing asynchronously through apply.
 */
package com.taltaro.lib_core.utils;

import android.content.Context;

import com.taltaro.lib_core.base.App;

/**
 * The app's default SharedPreferences.
 */
public final class SPUtil {

    private SPUtil() {
    }

    public static void clear() {
        App.getApp().getSharedPreferences(App.getApp().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().clear().apply();
    }
}
