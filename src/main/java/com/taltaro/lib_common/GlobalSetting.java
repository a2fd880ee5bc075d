/*
 * Supplies the app-wide network, JSON and toast setup to the core library through the GlobalConfig
 * callback. applyOptions sets the base URL from CommonConstant.HOST_API. It then hands the builder
 * lambdas for the Gson builder, the OkHttp client builder, the Retrofit builder (left empty) and
 * the toast, which gets ToastBlackStyle.
 */
package com.taltaro.lib_common;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.network.okhttp.DoraemonInterceptor;
import com.didichuxing.doraemonkit.kit.network.okhttp.DoraemonWeakNetworkInterceptor;
import com.google.gson.FieldNamingPolicy;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.interceptor.CommonParamsInterceptor;
import com.taltaro.lib_common.interceptor.HeadsInterceptor;
import com.taltaro.lib_common.interceptor.RefreshTokenInterceptor2;
import com.taltaro.lib_core.base.GlobalModel;
import com.taltaro.lib_core.base.config.GlobalConfig;
import com.taltaro.lib_core.toast.style.ToastBlackStyle;

import java.io.File;

import okhttp3.Cache;

public class GlobalSetting implements GlobalConfig {

    @Override
    public void applyOptions(Application context, GlobalModel.Builder builder) {
        builder.baseurl(CommonConstant.HOST_API)
                .gsonConfiguration((_context, _gsonBuilder) -> {
                    _gsonBuilder.disableHtmlEscaping();

                    // A Java field userName is read and written as the JSON key user_name.
                    _gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                })
                .okhttpConfiguration((_context, _okhttpBuilder) -> {
                    // OkHttp runs application interceptors in the order they are added, so this
                    // one sees each request before CommonParamsInterceptor and
                    // RefreshTokenInterceptor2.
                    _okhttpBuilder.addInterceptor(new HeadsInterceptor());

                    File cacheFile = new File(context.getCacheDir(), "taltaro");
                    // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MiB cap on the disk cache in
                    // the taltaro folder under the app cache directory.
                    _okhttpBuilder.cache(new Cache(cacheFile, 1024 * 1024 * 100));

                    //Common的头、参数、cookie统一在此拦截器中实现..
                    _okhttpBuilder.addInterceptor(new CommonParamsInterceptor());
                    //RefreshToken的token统一在此拦截器中实现..
                    _okhttpBuilder.addInterceptor(new RefreshTokenInterceptor2());

                    //开源组件，添加拦截器，方便测试弱网情况
                    _okhttpBuilder.addNetworkInterceptor(new DoraemonWeakNetworkInterceptor());
                    // Added last, so it sees the request after the other application interceptors
                    // have changed it. The weak-network one above is a network interceptor, which
                    // OkHttp skips for responses served from the cache.
                    _okhttpBuilder.addInterceptor(new DoraemonInterceptor());

                })
                .retrofitConfiguration((_context, _retrofitBuilder) -> {

                })
                .toastStyle(((context1, toast) -> {
                    //可以重新定制样式
                    toast.initStyle(new ToastBlackStyle());
                }))
        ;
    }

}
