/*
 * Hook that receives a Context and a Retrofit.Builder to customize.
 */
package com.taltaro.lib_core.base.config;

import android.content.Context;

import retrofit2.Retrofit;

public interface RetrofitConfig {
    void retrofit(Context context, Retrofit.Builder builder);
}
