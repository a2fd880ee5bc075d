/*
 * OkHttp interceptor that stamps every request with the same four client headers before passing it
 * on.
 */
package com.taltaro.lib_common.interceptor;

import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上客户端信息的请求头：设备类型、版本、渠道、平台
 */
public class HeadsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any value the request already had under these names; the version is read
        // afresh for each request.
        Request request = chain.request().newBuilder()
                .header("devtype", "android")
                .header("version", AppUtils.getAppInfo().getVersionName())
                .header("channel", CommonConstant.CHANNEL)
                .header("platform", CommonConstant.PLATFORM_TYPE)
                .build();
        return chain.proceed(request);
    }
}
