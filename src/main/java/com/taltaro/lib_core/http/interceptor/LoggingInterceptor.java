/*
 * OkHttp interceptor that logs each request line before sending it, and each response line with
 * the elapsed time after the reply, to Logcat at a configurable priority and tags. The interceptor
 * keeps its Builder by reference, so settings are read on every call, and a later change to that
 * Builder affects an interceptor that is already built. Logging is off by default: loggable starts
 * false, and nothing is logged until it is set true while the level is not NONE.
 */
package com.taltaro.lib_core.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与响应的 OkHttp 拦截器
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The disabled path forwards the request untouched and does no timing.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // BASIC logs only the method and URL; HEADERS and BODY also append the request headers.
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level != Level.BASIC) {
            req.append('\n').append(request.headers());
        }
        Log.println(builder.priority, builder.requestTag, req.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The elapsed time covers everything after this interceptor in the chain, converted from
        // nanoseconds; for example, 250,000,000 ns is logged as 250ms.
        long ms = (System.nanoTime() - start) / 1_000_000;
        StringBuilder res = new StringBuilder().append(response.code()).append(' ')
                .append(request.url()).append(" (").append(ms).append("ms)");
        if (builder.level != Level.BASIC) {
            res.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY) {
            // peekBody copies at most 1 MiB without consuming the body, so the caller can still
            // read the full response.
            res.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        Log.println(builder.priority, builder.responseTag, res.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        /**
         * Default to BASIC at INFO priority, so enabling loggable alone logs request and response
         * lines.
         */
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /** Android Studio 3 的 Logcat 会合并相同内容的日志，这里每条日志各自独立打印，无需额外处理 */
        public Builder enableAndroidStudio_v3_LogsHack(boolean enable) {
            // The flag is accepted and ignored.
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
