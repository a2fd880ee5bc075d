/*
 * Answers whether the installed app is up to date through a CheckResult callback, querying the
 * update server only until one response has been cached. The first successful response goes into a
 * static field shared by every instance, and later calls answer from it without a network request.
 * A failed request caches nothing, so the next call asks the server again. When the response has
 * an upgrade entry, the reported version name is the server's. Otherwise it is the local version
 * name.
 */
package com.taltaro.module_update.module;

import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.update.CheckAppVersionEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckAppVersionOnlyProvider;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;

import timber.log.Timber;

public class CheckAppVersionOnlyProviderImp implements ICheckAppVersionOnlyProvider {
    /**
     * Static, so it lives for the whole process and is shared across instances; it is only
     * assigned in onNext and never cleared.
     */
    private static CheckAppVersionEntity checkAppResultEntity;//缓存版本信息
    @Override
    public void check(CheckResult result) {
        if (checkAppResultEntity != null) {
            //直接复用之前请求结果
            if (result != null) {
                CheckAppVersionEntity.AppVersion version = checkAppResultEntity.getUpgrade();
                // A missing upgrade entry is treated as nothing newer being offered, so the local
                // version name is reported as latest.
                if (version == null) {
                    result.isLatestVersion(true, AppUtils.getAppInfo().getVersionName());
                } else {
                    result.isLatestVersion(!version.hasNewApp(), version.getAppVersionName());
                }
            }
        } else {
            String tempVersion = "";
            try {
                tempVersion = AppUtils.getAppInfo().getVersionName();
                // The ".beta" suffix is cut so the server sees the plain release number, e.g.
                // "2.1.0.beta" minus its last 5 characters gives "2.1.0".
                if (tempVersion.endsWith(".beta")) {
                    tempVersion = tempVersion.substring(0, tempVersion.length() - 5);
                }
            } catch (Exception e) {
                Timber.e(e, "获取版本失败");
            }
            final String version = tempVersion;
            App.getRetrofit(UpdateApi.class)
                    .checkAppVersion("android",
                            DeviceUtils.getIMEI(),
                            version,
                            CommonConstant.CHANNEL,
                            AppUtils.getAppInfo().getPackageName(),
                            "manual",
                            "1")
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<CheckAppVersionEntity>() {

                        @Override
                        public void onNext(CheckAppVersionEntity entity) {
                            // The cache is filled before the null check on result, so even a call
                            // without a callback makes later calls skip the network.
                            checkAppResultEntity = entity;
                            if (result != null) {
                                CheckAppVersionEntity.AppVersion version = entity.getUpgrade();
                                if (version == null) {
                                    result.isLatestVersion(true, AppUtils.getAppInfo().getVersionName());
                                } else {
                                    result.isLatestVersion(!version.hasNewApp(), version.getAppVersionName());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // On an API error the caller is told the app is latest with an empty
                            // version name, and the cache stays empty.
                            if (result != null) {
                                result.isLatestVersion(true, "");
                            }
                        }
                    });
        }
    }
}
