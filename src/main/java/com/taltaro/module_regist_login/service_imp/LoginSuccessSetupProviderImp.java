/*
 * Sets up the app after a successful login. It rebuilds the HTTP client with the new access token,
 * clears caches and stores the refresh token, open id and page recorder. It then enables push with
 * an alias derived from the open id, sets the login and binding flags, tags crash reports, posts
 * the new login state and updates analytics. The last step is an asynchronous request that links
 * the analytics identity to a server-side user id.
 */
package com.taltaro.module_regist_login.service_imp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.bugly.crashreport.CrashReport;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.SensorsLoginEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.IBindPushAliasProvider;
import com.taltaro.lib_common.service.ILoginSuccessSetupProvider;
import com.taltaro.lib_common.utils.ClearCacheUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;

import timber.log.Timber;

public class LoginSuccessSetupProviderImp implements ILoginSuccessSetupProvider {
    @Override
    public void execute(boolean isBindPhone, boolean isBindWeixin, String refreshToken, String accessToken, String userOpenId,String pageRecorder) {
        //0. 初始化token等
        Routerfit.register(ServiceApi.class).getBuildNewHttpClientProvider().build(accessToken);
        // Caches are cleared before the new token values below are written.
        ClearCacheUtils.clearAllCache(App.getApp());
        KVUtils.put("key_refresh_token", refreshToken);
        KVUtils.put("key_login_user_open_id",userOpenId);
        KVUtils.put("key_pagerecorder",pageRecorder);
        //1. 开启推送,推送别名是 user_openid的md5值
        IBindPushAliasProvider bindAliasProvider = Routerfit.register(ServiceApi.class).getBindPushAliasProvider();
        bindAliasProvider.enablePush();
        // The alias is "user_" followed by the MD5 of the open id, so each user gets one stable
        // alias across devices.
        bindAliasProvider.addAlias("user_" + CommonUtil.md5(userOpenId));
        //2. 登陆成功的状态字段，true
        SettingUtils.setLoginState(true);
        SettingUtils.setBindPhoneState(isBindPhone);
        SettingUtils.setBindWeixinState(isBindWeixin);
        //bugly用户信息
        CrashReport.setUserId(userOpenId);
        //登录成功发送通知刷新页面

        Timber.tag("登录成功刷新页面").d("发送成功true");
        // Posts true to the shared login state so screens watching it can refresh.
        GlobalInit.getAppVM().loginState.postValue(true);

        //根据渠道更新神策超级属性
        SensorsUtils.trackSuperProperties("platform_type", CommonConstant.PLATFORM_TYPE);

        //login
        SensorsUtils.login();
        App.getRetrofit(HttpCommonApi.class).getSensorsLogin()
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<SensorsLoginEntity>() {
                    @Override
                    public void onNext(SensorsLoginEntity sensorsLoginEntity) {
                        // 1 微信，其他 手机
                        String bindType = sensorsLoginEntity.getUser_register_type() == 1 ? "微信" : "手机";
                        // The analytics login uses the third_user_id from the server response, not
                        // the open id used for push and crash reports.
                        SensorsDataAPI.sharedInstance().login(sensorsLoginEntity.getThird_user_id());
                        SensorsUtils.trackSuperProperties("user_register_type", bindType);
                    }

                    // Errors are ignored, so on failure the analytics identity and the
                    // register-type property stay unset.
                    @Override
                    protected void onError(ApiException e) {
                    }
                });

    }
}
