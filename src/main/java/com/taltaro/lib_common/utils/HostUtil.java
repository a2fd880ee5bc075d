/*
 * Points the app's network traffic either at server-supplied hosts or back at the built-in
 * defaults. It rewrites the Retrofit URL manager's global domain and its "collect" domain, and
 * copies the API host into the app view model's retrofitBaseUrl. startConfigDomain and clearDomain
 * set the same three values, so either one undoes the other.
 */
package com.taltaro.lib_common.utils;

import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.update.HostConfigEntity;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import timber.log.Timber;

/**
 * 域名切换：按服务器下发的配置切换接口与数据采集域名
 */
public final class HostUtil {

    private HostUtil() {
    }

    /**
     * 主域名不可用时获取备用域名配置的地址
     */
    public static String getRecoveryHost() {
        return CommonConstant.HOST_RECOVERY;
    }

    /**
     * 之后的请求改用配置中的接口域名与数据采集域名
     */
    public static void startConfigDomain(HostConfigEntity config) {
        Timber.i("切换域名 %s", config.getApiUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(config.getApiUrl());
        // Requests tagged with the "collect" domain go to the data URL rather than to the global
        // API host.
        RetrofitUrlManager.getInstance().putDomain("collect", config.getDataUrl());
        GlobalInit.getAppVM().retrofitBaseUrl.set(config.getApiUrl());
    }

    /**
     * 恢复默认域名
     */
    public static void clearDomain() {
        RetrofitUrlManager.getInstance().setGlobalDomain(CommonConstant.HOST_API);
        RetrofitUrlManager.getInstance().putDomain("collect", CommonConstant.HOST_USER_DATA_COLLECT);
        GlobalInit.getAppVM().retrofitBaseUrl.set(CommonConstant.HOST_API);
    }
}
