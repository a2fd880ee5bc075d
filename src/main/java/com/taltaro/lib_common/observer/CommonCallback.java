/*
 * Adapts an OkGo string callback into a LiveData of DataCallback. The raw body is read as text and
 * parsed with Gson into an HttpResult of the given type, and the outcome is written into one
 * DataCallback that is reused and posted for every response. Network, cache and error responses
 * all go through dealResult. A body equal to the previous successful one is skipped, so a cached
 * response and a fresh response with the same text post only once.
 */
package com.taltaro.lib_common.observer;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.CacheException;
import com.lzy.okgo.model.Response;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.exception.ExceptionEngine;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.http.model.HttpResult;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class CommonCallback<T> extends AbsCallback<String> {
    private String oldBody = null;
    private final MutableLiveData<DataCallback<T>> data;
    private final Type type;
    /**
     * A single instance is reused across responses. data keeps its last value when a later
     * response sets only error, so observers should check error first.
     */
    private final DataCallback<T> callback = new DataCallback<>();

    public CommonCallback(MutableLiveData<DataCallback<T>> data, Type type) {
        this.data = data;
        this.type = type;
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
        ResponseBody body = response.body();
        if (body == null) return null;
        // string() reads the whole body into memory; close() then releases the connection.
        String bodyString = body.string();
        body.close();
        return bodyString;
    }

    private void dealResult(Response<String> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                String body = response.body();
                // oldBody is updated before parsing, so a repeat of an unparseable body is skipped
                // as well.
                if (oldBody != null && oldBody.equals(body)) {
                    //为了防止接口请求重复数据处理
                    return;
                }
                oldBody = body;
                if (TextUtils.isEmpty(body)) {
                    // Every branch below sets error again, so this value never reaches observers
                    // on its own.
                    callback.error = new NullPointerException("S body is null");
                }
                HttpResult result = null;
                try {
                    // type must describe HttpResult or a subclass, because the result is assigned
                    // to HttpResult; a parse failure is logged and treated as a null result.
                    result = App.getGson().fromJson(body, type);
                } catch (Exception e) {
                    Timber.e("请求响应数据异常 CommonCallback  %s", body);
                }
                if (result == null) {
                    callback.error = new NullPointerException("Gson parse result is null");
                } else if (result.isSuccess()) {
                    callback.error = null;
                    // Unchecked cast: the data is only of type T if the type passed in says so.
                    callback.data = (T) result.getData();
                } else {
                    // Cached failures and code 1001 become a CacheException with no toast; any
                    // other API failure first shows a toast of message:code.
                    if (response.isFromCache() || result.getCode() == 1001) {
                        callback.error = new CacheException("cache errcode!=0");
                    } else {
                        com.taltaro.lib_core.toast.T.show(result.getMessage() + ":" + result.getCode());
                        callback.error = new ApiException(response.getException(), result.getCode());
                    }
                }
                // postValue works from any thread. Because the same object is posted every time,
                // observers read its fields as they stand at delivery.
                data.postValue(callback);
            } else {
                try {
                    // If ExceptionEngine throws an IOException, nothing is posted and observers
                    // get no result for this request.
                    callback.error = ExceptionEngine.handleException(response.getException());
                    data.postValue(callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null response is thrown rather than posted, so observers never see it.
            throw new NullPointerException("Response is null");
        }

    }

}
