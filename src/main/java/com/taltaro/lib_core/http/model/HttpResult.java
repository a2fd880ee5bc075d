/*
 * Envelope for API responses: errcode 0 means success, and any other code means failure described
 * by errmsg; data may be null.
 */
package com.taltaro.lib_core.http.model;

/**
 * 接口返回的统一结构：{"errcode":0,"errmsg":"...","data":...}
 */
public class HttpResult<T> {

    private int errcode;
    private String errmsg;
    private T data;

    public boolean isSuccess() {
        return errcode == 0;
    }

    public int getCode() {
        return errcode;
    }

    public String getMessage() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
