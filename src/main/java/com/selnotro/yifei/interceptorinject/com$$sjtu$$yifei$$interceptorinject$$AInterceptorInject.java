/*
 * Supplies one router interceptor entry, key 10000 mapped to GlobalRouterInterceptor; each
 * getAInterceptors call builds a new HashMap.
 */
package com.selnotro.yifei.interceptorinject;

import com.selnotro.yifei.ioc.AInterceptorInject;
import com.taltaro.lib_common.interceptor.GlobalRouterInterceptor;

import java.util.HashMap;
import java.util.Map;

public class com$$sjtu$$yifei$$interceptorinject$$AInterceptorInject implements AInterceptorInject { @Override
public Map<Integer, Class<?>> getAInterceptors() { Map map = new HashMap();
map.put(10000, GlobalRouterInterceptor.class);

 return map; } }
