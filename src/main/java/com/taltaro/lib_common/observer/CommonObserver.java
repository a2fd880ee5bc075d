/*
 * Base Rx observer for requests. onError(Throwable) maps any error through ExceptionEngine into an
 * ApiException and hands it to onError(ApiException), which by default logs the error and shows
 * its message. Subclasses must implement onNext.
 */
package com.taltaro.lib_common.observer;

import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Rx 请求的观察者：所有异常统一转换为 ApiException 后交给 onError(ApiException)
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        ApiException exception;
        try {
            exception = ExceptionEngine.handleException(e);
        } catch (Exception ex) {
            // If the mapping itself throws, the error is still reported with code UNKNOWN, so the
            // overload runs for every error.
            exception = new ApiException(ex, ExceptionEngine.UNKNOWN);
        }
        onError(exception);
    }

    /**
     * 默认记录日志并把错误信息提示给用户，需要别的处理的页面自己覆盖
     */
    protected void onError(ApiException e) {
        Timber.w("请求失败 code=%s, message=%s", e.code, e.getMessage());
        com.taltaro.lib_core.toast.T.show(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
