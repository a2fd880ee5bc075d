/*
 * OkHttp interceptor that retries a request once when its JSON response carries errcode 1001.
 * intercept sends the request and reads errcode from a peeked copy of the body, leaving the body
 * unconsumed. Under a lock shared by all instances, it either reuses a session another request has
 * already renewed or calls refresh. refresh posts the stored refresh token and writes the returned
 * tokens to KVUtils. The retry then sets its Cookie header from CommonParamsInterceptor.cookie().
 */
package com.taltaro.lib_common.interceptor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_core.utils.KVUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * 会话过期（errcode 1001）时用 refresh token 调用 /app/login/refresh_login 换取新的会话，
 * 保存后重试原请求
 */
public class RefreshTokenInterceptor2 implements Interceptor {

    private static final int CODE_NOT_LOGIN = 1001;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The Cookie value actually sent is kept so that, inside the lock, a change made while
        // this request was in flight can be detected.
        String sentCookie = request.header("Cookie");
        Response response = chain.proceed(request);
        // The refresh call itself is exempt, so a 1001 answer to it cannot start another refresh.
        if (request.url().encodedPath().endsWith("/app/login/refresh_login")
                || errcode(response) != CODE_NOT_LOGIN) {
            return response;
        }
        // The lock is on the class object, so concurrent 1001 failures run at most one refresh at
        // a time. Requests that wait find a different cookie and skip refreshing.
        synchronized (RefreshTokenInterceptor2.class) {
            // 并发的请求可能已经刷新过会话，此时直接用新会话重试
            String refreshToken = (String) KVUtils.get("key_refresh_token", "");
            boolean refreshed = !CommonParamsInterceptor.cookie().equals(sentCookie);
            // With no stored refresh token, or when refresh fails, the original 1001 response goes
            // back to the caller unchanged.
            if (!refreshed && (refreshToken.isEmpty() || !refresh(chain, request, refreshToken))) {
                return response;
            }
        }
        // The first response is closed before proceeding again so its connection is released. The
        // retried response is returned without another check, so a second 1001 is not retried.
        response.close();
        return chain.proceed(request.newBuilder().header("Cookie", CommonParamsInterceptor.cookie()).build());
    }

    private int errcode(Response response) throws IOException {
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Only media types whose subtype is exactly "json" are parsed. Anything else, including a
        // missing body, counts as errcode 0.
        if (type == null || !"json".equals(type.subtype())) {
            return 0;
        }
        try {
            // peekBody copies at most 1 MiB and leaves the real body readable. A longer body is
            // cut off, usually fails to parse, and the catch turns that into 0.
            JsonElement json = GsonUtil.getJsonParser().parse(response.peekBody(1024 * 1024).string());
            return json.isJsonObject() && json.getAsJsonObject().has("errcode")
                    ? json.getAsJsonObject().get("errcode").getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private boolean refresh(Chain chain, Request request, String refreshToken) throws IOException {
        Request refresh = new Request.Builder()
                .url(request.url().resolve("/app/login/refresh_login"))
                .post(new FormBody.Builder()
                        .add("device_id", DeviceUtils.produceDeviceId())
                        .add("refresh_token", refreshToken)
                        .build())
                .build();
        // try-with-resources closes the refresh response. An IOException while reading propagates
        // to the caller. A missing field or non-object JSON throws a RuntimeException and yields
        // false.
        try (Response response = chain.proceed(refresh)) {
            ResponseBody body = response.body();
            JsonObject json = GsonUtil.getJsonParser().parse(body == null ? "" : body.string()).getAsJsonObject();
            if (json.get("errcode").getAsInt() != 0) {
                Timber.w("刷新登录失败 %s", json.get("errmsg"));
                return false;
            }
            JsonObject data = json.getAsJsonObject("data");
            KVUtils.put("key_auth_token", data.get("auth_token").getAsString());
            // When the answer carries no new refresh token, the old one stays stored.
            if (data.has("refresh_token")) {
                KVUtils.put("key_refresh_token", data.get("refresh_token").getAsString());
            }
            return true;
        } catch (RuntimeException e) {
            Timber.e(e, "刷新登录失败");
            return false;
        }
    }
}
