package com.taltaro.lib_core.http.model;

/**
 * 请求结果：成功时 data 有值，失败时 error 有值
 */
public class DataCallback<T> {
    public T data;
    public Throwable error;
}
