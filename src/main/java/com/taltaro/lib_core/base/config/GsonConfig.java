/*
 * Hook that receives a Context and a GsonBuilder to customize.
 */
package com.taltaro.lib_core.base.config;

import android.content.Context;

import com.google.gson.GsonBuilder;

public interface GsonConfig {
    void gson(Context context, GsonBuilder builder);
}
