/*
 * OkHttp interceptor that rewrites each request's Cookie header from stored values and appends a
 * device_id query parameter when the URL lacks one.
 */
package com.taltaro.lib_common.interceptor;

import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_core.utils.KVUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数与 cookie：登录会话（key_auth_token）以 SWOOLESESSSIONNAME、页面记录以 PAGERECORDER 放进 cookie，
 * 设备 id 作为公共参数 device_id
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header replaces any Cookie the request already had.
        Request.Builder builder = request.newBuilder().header("Cookie", cookie());
        // Skips the parameter when the caller already set one, so it is never sent twice.
        if (request.url().queryParameter("device_id") == null) {
            builder.url(request.url().newBuilder()
                    .addQueryParameter("device_id", DeviceUtils.produceDeviceId()).build());
        }
        return chain.proceed(builder.build());
    }

    static String cookie() {
        // Both values are read on every request, so a newly stored token applies to the next call.
        return "SWOOLESESSSIONNAME=" + KVUtils.get("key_auth_token", "")
                + "; PAGERECORDER=" + KVUtils.get("key_pagerecorder", "");
    }
}
