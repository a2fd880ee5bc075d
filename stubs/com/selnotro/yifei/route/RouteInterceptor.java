// Stand-in for the Routerfit library (not served here): the interface of the classes listed by
// AInterceptorInject. They run on the main thread before an activity route opens, in ascending key order.
package com.selnotro.yifei.route;

import android.content.Context;
import android.os.Bundle;

public interface RouteInterceptor {
    /** @return true to stop the navigation. */
    boolean intercept(Context context, String path, Bundle extras);
}
