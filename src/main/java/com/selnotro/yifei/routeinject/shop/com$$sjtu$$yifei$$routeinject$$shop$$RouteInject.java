/*
 * Maps the shop module's route path strings to target classes: four order and cart activities plus
 * one main fragment provider. A new HashMap is built on each getRouteMap call.
 */
package com.selnotro.yifei.routeinject.shop;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_shop.service_imp.ShopMainFragmentProviderImp;
import com.taltaro.module_shop.ui.MyOrderActivity;
import com.taltaro.module_shop.ui.OrderDetailActivity;
import com.taltaro.module_shop.ui.ShopOrderConfirmActivity;
import com.taltaro.module_shop.ui.ShoppingCartActivity;

import java.util.HashMap;
import java.util.Map;

public class com$$sjtu$$yifei$$routeinject$$shop$$RouteInject implements RouteInject { @Override
public Map<String, Class<?>> getRouteMap() { Map map = new HashMap();
map.put("0414/shop/order/detail/activity", OrderDetailActivity.class);
map.put("0303/shop/order/confirm/activity", ShopOrderConfirmActivity.class);
map.put("0302/shop/cart/activity", ShoppingCartActivity.class);
// The provider key starts with a slash and has no numeric prefix, unlike the activity keys.
map.put("/shop/shop/main/fragment/provider", ShopMainFragmentProviderImp.class);
map.put("0413/shop/my/order/activity", MyOrderActivity.class);

 return map; } }
