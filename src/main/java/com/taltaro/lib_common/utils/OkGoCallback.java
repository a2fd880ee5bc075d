/*
 * Turns an OkGo string response into an HttpResult parsed with the app's Gson and routes it to
 * optional success, fail and complete callbacks set through chained setters. Network success,
 * cache hits and errors all go into dealResult, which checks the HTTP outcome, then the body, then
 * the parsed business result. When a LifecycleOwner is given and its state is DESTROYED, the
 * success and fail callbacks are skipped. The complete callback is shared by both paths and runs
 * at most once per instance, guarded by the isComplete flag.
 */
package com.taltaro.lib_common.utils;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.exception.ExceptionEngine;
import com.taltaro.lib_core.http.model.HttpResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * OkGo请求返回结果的回调类
 *
 * @param <T> 返回结果中 HttpResult 的 data
 */
public class OkGoCallback<T> extends AbsCallback<String> {
    /**
     * Optional; when null, callbacks are delivered whatever the screen state is.
     */
    private LifecycleOwner lifecycleOwner;
    private Consumer<T> success;
    private VoidCallback complete;
    private Consumer<ApiException> fail;
    /**
     * Type that Gson parses the body into; if unset, dealResult creates a HttpResult<T> token once
     * and keeps it here for later responses.
     */
    private TypeToken typeToken;

    /**
     * Guards calls made through complete(), so the complete callback runs at most once.
     */
    private boolean isComplete = false;

    public OkGoCallback() {
    }

    public OkGoCallback(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public OkGoCallback<T> setSuccess(Consumer<T> success) {
        this.success = success;
        return this;
    }

    public OkGoCallback<T> setComplete(VoidCallback complete) {
        this.complete = complete;
        return this;
    }

    public OkGoCallback<T> setFail(Consumer<ApiException> fail) {
        this.fail = fail;
        return this;
    }

    public OkGoCallback<T> setTypeToken(TypeToken typeToken) {
        this.typeToken = typeToken;
        return this;
    }

    private void success(T data) {
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Runs before the data consumer, so a loading indicator can be closed first; when
        // dealResult has already called complete, the flag makes this call do nothing.
        complete();
        if (success != null) {
            success.accept(data);
        }
    }

    private void fail(ApiException exception) {
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        complete();
        if (fail != null) {
            fail.accept(exception);
        }
    }

    private void complete() {
        if (complete != null) {
            if (!isComplete) {
                isComplete = true;
                complete.done();
            }
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        dealResult(response);
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        dealResult(response);
    }

    @Override
    public void onError(Response<String> response) {
        dealResult(response);
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        // Reads the whole body into a String and then closes it; a missing body yields null, which
        // dealResult reports as a failure with code 1000.
        ResponseBody body = response.body();
        if (body == null)
            return null;
        String data = body.string();
        body.close();
        return data;
    }

    private void dealResult(Response<String> response) {
        if (response == null) {
            throw new NullPointerException("Response is null");
        }
        String result;
        // Transport-level failures are mapped by ExceptionEngine; an IOException thrown while
        // mapping is only logged, and in that case no fail callback runs.
        if (!response.isSuccessful()) {
            try {
                fail(ExceptionEngine.handleException(response.getException()));
            } catch (IOException e) {
                Timber.e(e);
            }
            return;
        } else {
            result = response.body();
            if (TextUtils.isEmpty(result)) {
                fail(new ApiException(new NullPointerException(), 1000));
                return;
            }
        }

        HttpResult<T> httpResult = null;
        try {
            if (typeToken == null) {
                typeToken = new TypeToken<HttpResult<T>>() {
                };
            }
            httpResult = App.getGson().fromJson(result, typeToken.getType());
        } catch (Exception e) {
            // A parse error is logged with the raw body and leaves httpResult null, which leads to
            // the code 1000 failure below.
            Timber.e("请求响应数据异常 CommonCallback  %s", result);
        }
        if (httpResult == null) {
            fail(new ApiException(new NullPointerException("Gson parse result is null"), 1000));
            return;
        }
        if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            //先隐藏loading
            complete();
        }
        if (httpResult.isSuccess()) {
            //成功
            success(httpResult.getData());
        } else {
            //失败
            if (response.isFromCache() || httpResult.getCode() == 1001) {
                Timber.i("从缓存中获取数据 异常");
            } else {
                com.taltaro.lib_core.toast.T.show(httpResult.getMessage() + ":" + httpResult.getCode());
                fail(new ApiException(response.getException(), httpResult.getCode()));
            }
        }
    }

}
