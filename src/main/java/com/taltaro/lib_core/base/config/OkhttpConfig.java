/*
 * Hook that receives a Context and an OkHttpClient.Builder to customize.
 */
package com.taltaro.lib_core.base.config;

import android.content.Context;

import okhttp3.OkHttpClient;

public interface OkhttpConfig {
    void okhttp(Context context, OkHttpClient.Builder builder);
}
