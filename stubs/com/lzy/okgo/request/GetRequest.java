// Stand-in for the OkGo HTTP library (not served here): a GET request run on OkGo's OkHttpClient, with
// callbacks on the main thread and the global cache mode applied (cache key: the full URL with params).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** T is the body type the caller has in mind; the callback passed to execute decides the real one. */
public class GetRequest<T> {
    private static final String TAG = "OkGo";

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    /** Adds a query parameter (replacing an earlier one with the same key). */
    public GetRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public <R> void execute(AbsCallback<R> callback) {
        OkGo okGo = OkGo.getInstance();
        OkHttpClient client = okGo.getOkHttpClient();
        // The cache mode, cache time and retry count are read only from the global OkGo settings.
        // OkGo requests can also set their own cacheMode and cacheKey, but this stub has no such
        // setters, so the cache key is always the full URL.
        CacheMode mode = okGo.getCacheMode();
        long cacheTime = okGo.getCacheTime();
        int retries = okGo.getRetryCount();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);

        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            main.post(() -> callback.onError(Response.error(false, new IllegalArgumentException("bad url: " + url))));
            main.post(callback::onFinish);
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            builder.setQueryParameter(p.getKey(), p.getValue());
        }
        HttpUrl full = builder.build();
        Request request = new Request.Builder().url(full).get().build();
        String cacheKey = full.toString();

        client.dispatcher().executorService().execute(() -> {
            if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                CacheManager.Entry cached = CacheManager.getInstance().get(cacheKey, cacheTime);
                if (cached != null) {
                    try {
                        R body = callback.convertResponse(replay(request, cached));
                        main.post(() -> callback.onCacheSuccess(Response.success(true, body)));
                    } catch (Throwable t) {
                        Log.w(TAG, "cached body for " + cacheKey + " is unusable", t);
                    }
                }
            }
            Response<R> result;
            try {
                okhttp3.Response response = fetch(client, request, retries);
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + full);
                }
                ResponseBody peek = response.peekBody(Long.MAX_VALUE);
                R body = callback.convertResponse(response);
                if (mode != CacheMode.NO_CACHE) {
                    MediaType type = peek.contentType();
                    CacheManager.getInstance().put(cacheKey, peek.bytes(), type == null ? null : type.toString());
                }
                result = Response.success(false, body);
            } catch (Throwable t) {
                result = Response.error(false, t);
            }
            Response<R> delivered = result;
            main.post(() -> {
                if (delivered.isSuccessful()) {
                    callback.onSuccess(delivered);
                } else {
                    callback.onError(delivered);
                }
            });
            main.post(callback::onFinish);
        });
    }

    /** Runs the call (retrying after an IOException) and returns the response with its body read into memory. */
    private static okhttp3.Response fetch(OkHttpClient client, Request request, int retries) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try (okhttp3.Response raw = client.newCall(request).execute()) {
                ResponseBody body = raw.body();
                MediaType type = body == null ? null : body.contentType();
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                return raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
            } catch (IOException e) {
                if (attempt >= retries) throw e;
                Log.w(TAG, "retrying " + request.url() + " after " + e);
            }
        }
    }

    /** A response that serves a cached body, for the callback's convertResponse. */
    private static okhttp3.Response replay(Request request, CacheManager.Entry cached) {
        String type = cached.getContentType();
        return new okhttp3.Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK (cache)")
                .body(ResponseBody.create(type == null ? null : MediaType.parse(type), cached.getBody()))
                .build();
    }
}
