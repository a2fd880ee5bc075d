/*
 * Maps any failure from a request chain to an ApiException with a code and a message for the user.
 * An ApiException passes through unchanged. An HTTP error keeps its status code, and a Gson parse
 * failure gets PARSE_ERROR. Connect, unknown-host and timeout failures get NETWORK_ERROR, and
 * anything else gets UNKNOWN.
 */
package com.taltaro.lib_core.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常统一转换为 ApiException
 */
public final class ExceptionEngine {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1002;
    /** 网络错误 */
    public static final int NETWORK_ERROR = 1003;

    private ExceptionEngine() {
    }

    /**
     * The ApiException check comes first, so a code set by an earlier step survives a second pass.
     * For example, an HTTP 404 yields code 404 and a message that ends in 404.
     */
    public static ApiException handleException(Throwable e) throws IOException {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, httpException.code());
            ex.message = "网络错误:" + httpException.code();
        } else if (e instanceof JsonParseException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else {
            ex = new ApiException(e, UNKNOWN);
            // A null input falls through to this branch and gets the fixed unknown-error text
            // instead of being dereferenced.
            ex.message = e == null ? "未知错误" : e.getMessage();
        }
        return ex;
    }
}
