package com.taltaro.lib_core.http.interceptor;

/**
 * 日志级别：NONE 不打印，BASIC 打印请求行与响应码，HEADERS 加打印头，BODY 加打印响应体
 */
public enum Level {
    NONE, BASIC, HEADERS, BODY
}
