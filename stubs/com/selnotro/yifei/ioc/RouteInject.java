// Stand-in for the Routerfit library (not served here): a route table (path -> activity or service class),
// found through java.util.ServiceLoader by Routerfit.init.
package com.selnotro.yifei.ioc;

import java.util.Map;

public interface RouteInject {
    Map<String, Class<?>> getRouteMap();
}
