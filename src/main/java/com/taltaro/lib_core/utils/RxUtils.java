/*
 * Rx helpers for API calls. A transformer runs the request on the io scheduler, maps errors to
 * ApiException and unwraps HttpResult envelopes. Two converters end a subscription with a
 * lifecycle, and a countdown emits the remaining seconds.
 */
package com.taltaro.lib_core.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.exception.ExceptionEngine;
import com.taltaro.lib_core.http.model.HttpResult;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 工具：统一处理接口返回、生命周期解绑、倒计时
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * 在 io 线程请求，在主线程回调；errcode 不为 0 时以 ApiException 结束
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> httpResponseTransformer() {
        return httpResponseTransformer(true);
    }

    /**
     * @param observeOnMain false 时不切换回主线程（由调用方决定）
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> httpResponseTransformer(boolean observeOnMain) {
        return upstream -> {
            // onErrorResumeNext sits before flatMap, so only upstream transport and parse failures
            // go through ExceptionEngine. A business error raised inside flatMap is already an
            // ApiException and reaches the subscriber as is.
            Observable<T> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext((Throwable e) -> Observable.error(ExceptionEngine.handleException(e)))
                    .flatMap(result -> {
                        if (!result.isSuccess()) {
                            // The server's errcode becomes the exception code; for example,
                            // errcode 401 gives ApiException.code 401, with errmsg as the message.
                            ApiException e = new ApiException(new Throwable(result.getMessage()), result.getCode());
                            e.message = result.getMessage();
                            return Observable.error(e);
                        }
                        // RxJava 不允许发射 null，成功但没有 data 时只结束
                        return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
                    });
            // observeOn comes last, so the subscriber's callbacks, not the request, run on the
            // main thread.
            return observeOnMain ? observable.observeOn(AndroidSchedulers.mainThread()) : observable;
        };
    }

    /**
     * 页面销毁时自动解除订阅
     */
    public static <T> AutoDisposeConverter<T> autoDisposeConverter(LifecycleOwner owner) {
        // Disposes at the lifecycle event that matches the one at subscription time, such as
        // ON_DESTROY when subscribed during ON_CREATE.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * 到指定的生命周期事件时解除订阅
     */
    public static <T> AutoDisposeConverter<T> autoDisposeConverter(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, untilEvent));
    }

    /**
     * 倒计时：每 period 秒发射一次剩余秒数，从 count 到 0
     */
    public static Observable<Integer> rxCountDown(int period, int count) {
        // Emits immediately, then every period seconds, and take stops after count / period + 1
        // values. For period 2 and count 5 it emits 5, 3, 1 and never 0; for period 1 and count 3
        // it emits 3, 2, 1, 0. A period of 0 throws ArithmeticException.
        return Observable.interval(0, period, TimeUnit.SECONDS)
                .take(count / period + 1)
                .map(i -> count - i.intValue() * period);
    }
}
