/*
 * Registers one devtool service route as a RouteInject; getRouteMap returns a new one-entry
 * HashMap on each call, holding nothing between calls.
 */
package com.selnotro.yifei.devtool;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_devtool.service.DevToolServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class DevtoolRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        Map<String, Class<?>> map = new HashMap<>();
        map.put("/app/service/devtool/imp",  DevToolServiceImpl.class);
        return map;
    }
}
