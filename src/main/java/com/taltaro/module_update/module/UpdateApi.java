/*
 * Declares the Retrofit endpoints of the update module, namely the version check and the
 * host-config fetch. Each returns an RxJava Observable of an HttpResult wrapper.
 */
package com.taltaro.module_update.module;

import com.taltaro.lib_common.entity.update.CheckAppVersionEntity;
import com.taltaro.lib_common.entity.update.HostConfigEntity;
import com.taltaro.lib_core.http.model.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UpdateApi {
    /**
     * The path is resolved against the Retrofit base URL. All seven arguments are sent as query
     * strings, and the callers shown pass "manual" or "auto" for upgrade_type and "1" for
     * popupType.
     */
    @GET("/app/login/checkv2")
    Observable<HttpResult<CheckAppVersionEntity>> checkAppVersion(
            @Query("devtype") String devType,
            @Query("deviceId") String deviceId,
            @Query("version") String version,
            @Query("channel") String channel,
            @Query("package") String packageName,
            @Query("upgrade_type") String upgradeType,
            @Query("popupType") String popupType
    );

    @GET
    Observable<HttpResult<HostConfigEntity>> getHostConfig(
            @Url String url,
            @Query("t") String para
    );
}
