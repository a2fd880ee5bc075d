// Stand-in for the Routerfit library (not served here): an interceptor table (order key -> class implementing
// com.selnotro.yifei.route.RouteInterceptor), found through java.util.ServiceLoader by Routerfit.init.
package com.selnotro.yifei.ioc;

import java.util.Map;

public interface AInterceptorInject {
    Map<Integer, Class<?>> getAInterceptors();
}
