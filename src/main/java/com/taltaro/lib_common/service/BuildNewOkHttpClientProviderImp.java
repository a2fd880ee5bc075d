/*
 * Stores the new auth token, then rebuilds the shared OkHttpClient from the current client's
 * builder so its existing configuration carries over.
 */
package com.taltaro.lib_common.service;

import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;

/**
 * 登录成功后保存新的会话 token，并重建 OkHttpClient（Retrofit 与 OkGo 随之更新）
 */
public class BuildNewOkHttpClientProviderImp implements IBuildNewOkHttpClientProvider {

    @Override
    public void build(String authToken) {
        KVUtils.put("key_auth_token", authToken);
        App.newOkhttpClient(App.getOkHttpClient().newBuilder());
    }
}
