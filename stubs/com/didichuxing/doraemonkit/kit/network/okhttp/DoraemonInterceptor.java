// Stand-in for the DoKit debugging tool (not served here): its network monitor; passes each request through unchanged.
package com.didichuxing.doraemonkit.kit.network.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DoraemonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
