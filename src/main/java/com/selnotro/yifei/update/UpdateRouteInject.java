/*
 * Registers the two update-check provider routes as a RouteInject. getRouteMap returns a new
 * two-entry HashMap on each call, with one key for each of the two provider classes and no state
 * kept between calls.
 */
package com.selnotro.yifei.update;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_update.module.CheckAppVersionOnlyProviderImp;
import com.taltaro.module_update.module.CheckAppVersionProviderImp;

import java.util.HashMap;
import java.util.Map;

public class UpdateRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        Map<String, Class<?>> map = new HashMap<>();
        map.put("/app/update/check/app/version/provider",  CheckAppVersionProviderImp.class);
        map.put("update/check/app/version/only/provider",  CheckAppVersionOnlyProviderImp.class);
        return map;
    }
}
