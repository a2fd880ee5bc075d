/*
 * Holds the app-wide base URL and four customization hooks, for Gson, OkHttp, Retrofit and toasts,
 * built through a fluent Builder. A GlobalConfig implementation receives the Builder in
 * applyOptions and fills it. build then copies every builder field into an immutable GlobalModel
 * that callers read through the getters. Nothing is validated, so any setter that is never called
 * leaves its field null, and readers must handle a null hook or a null base URL.
 */
package com.taltaro.lib_core.base;

import com.taltaro.lib_core.base.config.GsonConfig;
import com.taltaro.lib_core.base.config.OkhttpConfig;
import com.taltaro.lib_core.base.config.RetrofitConfig;
import com.taltaro.lib_core.base.config.ToastConfig;

/**
 * 全局配置：baseUrl 以及 Gson、OkHttp、Retrofit、Toast 的自定义配置
 */
public final class GlobalModel {

    private final String baseUrl;
    private final GsonConfig gsonConfig;
    private final OkhttpConfig okhttpConfig;
    private final RetrofitConfig retrofitConfig;
    private final ToastConfig toastConfig;

    /**
     * Takes a snapshot of the builder at build time, so later setter calls on the same Builder do
     * not change a model that is already built.
     */
    private GlobalModel(Builder builder) {
        baseUrl = builder.baseUrl;
        gsonConfig = builder.gsonConfig;
        okhttpConfig = builder.okhttpConfig;
        retrofitConfig = builder.retrofitConfig;
        toastConfig = builder.toastConfig;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public GsonConfig getGsonConfig() {
        return gsonConfig;
    }

    public OkhttpConfig getOkhttpConfig() {
        return okhttpConfig;
    }

    public RetrofitConfig getRetrofitConfig() {
        return retrofitConfig;
    }

    public ToastConfig getToastConfig() {
        return toastConfig;
    }

    public static final class Builder {
        private String baseUrl;
        private GsonConfig gsonConfig;
        private OkhttpConfig okhttpConfig;
        private RetrofitConfig retrofitConfig;
        private ToastConfig toastConfig;

        /**
         * The constructor is private, so a Builder can only be obtained through
         * GlobalModel.builder().
         */
        private Builder() {
        }

        /**
         * The last call wins, and passing null clears a value that was set earlier.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder gsonConfiguration(GsonConfig gsonConfig) {
            this.gsonConfig = gsonConfig;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfig okhttpConfig) {
            this.okhttpConfig = okhttpConfig;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfig retrofitConfig) {
            this.retrofitConfig = retrofitConfig;
            return this;
        }

        public Builder toastStyle(ToastConfig toastConfig) {
            this.toastConfig = toastConfig;
            return this;
        }

        public GlobalModel build() {
            return new GlobalModel(this);
        }
    }
}
