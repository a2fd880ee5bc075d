/*
 * Exception that carries a numeric error code; when message is set, it overrides the message
 * derived from the wrapped cause.
 */
package com.taltaro.lib_core.http.exception;

/**
 * 带错误码的请求异常
 */
public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
