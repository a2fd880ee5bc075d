/*
 * Rx observer for the raw body of an upload. It parses the body with the app's Gson into the type
 * argument that the concrete subclass declares, then calls _onNext. Parse and stream failures go
 * to _onError.
 */
package com.taltaro.lib_core.http.upload;

import com.taltaro.lib_core.base.App;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Receives an upload's answer parsed into T, the type argument its subclass gives.
 */
public abstract class UploadObserver<T> implements Observer<ResponseBody> {

    public abstract void _onNext(T t);

    public abstract void _onError(Throwable e);

    public void _onProgress(Integer progress) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        T result;
        try {
            // Works only when this object's direct superclass names a concrete type, as in new
            // UploadObserver<Foo>(){}. A raw or intermediate generic subclass makes the cast or
            // lookup throw, and that error is reported through _onError.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = App.getGson().fromJson(body.string(), type);
        } catch (Exception e) {
            _onError(e);
            return;
        }
        // Progress is reported once, as 100, and only after a successful parse.
        _onProgress(100);
        _onNext(result);
    }

    @Override
    public void onError(Throwable e) {
        _onError(e);
    }

    @Override
    public void onComplete() {
    }
}
