/*
 * Route hook that sends the exact path webview/activity to the WeChat login screen while signed
 * out. It returns true only after redirecting and false for every other path or when signed in.
 */
package com.taltaro.lib_common.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.selnotro.yifei.route.RouteInterceptor;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.SettingUtils;

/**
 * 全局路由拦截：需要登录的 h5 容器（webview/activity）在未登录时改为打开登录页；
 * 免登录的页面走 webview/activity/no/login
 */
public class GlobalRouterInterceptor implements RouteInterceptor {

    @Override
    public boolean intercept(Context context, String path, Bundle extras) {
        // An exact string match, so webview/activity/no/login and other paths pass untouched.
        if ("webview/activity".equals(path) && !SettingUtils.getLoginState()) {
            Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
            return true;
        }
        return false;
    }
}
