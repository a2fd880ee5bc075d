/*
 * Supplies the route table for this package's main and guide activities and one provider, as a
 * RouteInject. getRouteMap returns a fresh three-entry HashMap on each call.
 */
package com.selnotro.yifei.shenji;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.shenji.service_imp.CheckSelectSubjectProviderImp;
import com.taltaro.shenji.ui.GuideActivity;
import com.taltaro.shenji.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ShenjiRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        Map<String, Class<?>> map = new HashMap<>();
        // The two activity keys share the "/app/" prefix but are separate strings, so each maps to
        // its own class.
        map.put("/app/main/activity",  MainActivity.class);
        map.put("/check/select/subject/provider",  CheckSelectSubjectProviderImp.class);
        map.put("/app/guide/activity",  GuideActivity.class);
        return map;
    }
}
