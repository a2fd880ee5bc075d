/*
 * Registers the push module's single provider route as a RouteInject; each getRouteMap call
 * returns a new one-entry HashMap.
 */
package com.selnotro.yifei.push;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_push.BindPushAliasProviderImp;

import java.util.HashMap;
import java.util.Map;

public class PushRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        Map<String, Class<?>> map = new HashMap<>();
        map.put("/push/bind/alias/and/tags/provider",  BindPushAliasProviderImp.class);
        return map;
    }
}
