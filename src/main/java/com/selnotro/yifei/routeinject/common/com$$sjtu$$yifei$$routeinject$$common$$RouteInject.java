/*
 * Maps this module's route path strings to target classes: two web view activity paths and one
 * provider path. getRouteMap builds a new raw HashMap on every call.
 */
package com.selnotro.yifei.routeinject.common;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.lib_common.service.BuildNewOkHttpClientProviderImp;
import com.taltaro.lib_common.webview.WebViewActivity;
import com.taltaro.lib_common.webview.WebViewActivityNoLogin;

import java.util.HashMap;
import java.util.Map;

public class com$$sjtu$$yifei$$routeinject$$common$$RouteInject implements RouteInject { @Override
public Map<String, Class<?>> getRouteMap() { Map map = new HashMap();
map.put("webview/activity/no/login", WebViewActivityNoLogin.class);
map.put("webview/activity", WebViewActivity.class);
// Unlike the two activity keys, this provider key starts with a slash, so lookups must use it
// exactly as written.
map.put("/common/service/build/new/okhttpclient/provider", BuildNewOkHttpClientProviderImp.class);

 return map; } }
