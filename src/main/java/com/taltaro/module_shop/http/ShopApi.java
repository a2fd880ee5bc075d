/*
 * Retrofit declaration of the shop order and cart endpoints; each method returns an RxJava
 * Observable of the shared HttpResult wrapper, and the request goes out only when that Observable
 * is subscribed. Paths begin with a slash, so Retrofit resolves them from the host root of its
 * base URL rather than appending them to its path. Orders are addressed by trade number:
 * queryOrderStatus sends it as the trade_pno query parameter on a GET, while the detail, logistics
 * and delete calls post it inside a ShopOrderTradePnoReq body.
 */
package com.taltaro.module_shop.http;

import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.module_shop.http.reponse.MyOrderRep;
import com.taltaro.module_shop.http.reponse.OrderAliPayRep;
import com.taltaro.module_shop.http.reponse.OrderCreateRep;
import com.taltaro.module_shop.http.reponse.OrderDetailAndLogisticsRep;
import com.taltaro.module_shop.http.reponse.OrderDetailRep;
import com.taltaro.module_shop.http.reponse.OrderPayRep;
import com.taltaro.module_shop.http.reponse.ShopOrderConfirmRep;
import com.taltaro.module_shop.http.reponse.ShoppingCartRep;
import com.taltaro.module_shop.http.request.OrderCreateReq;
import com.taltaro.module_shop.http.request.OrderPayReq;
import com.taltaro.module_shop.http.request.OrderUpdateReq;
import com.taltaro.module_shop.http.request.ShopOrderConfirmReq;
import com.taltaro.module_shop.http.request.ShopOrderTradePnoReq;
import com.taltaro.module_shop.http.request.ShoppingCartDelReq;
import com.taltaro.module_shop.http.request.ShoppingCartNumReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both payment calls take the same OrderPayReq body and differ only in endpoint and result type,
 * OrderPayRep or OrderAliPayRep. Status, delete, update and cart-change calls return
 * HttpResult<Object>, so callers learn only success or failure from the wrapper. getMyOrder and
 * delOrder use the /app/api prefix, while every other path starts with /wxpub.
 */
public interface ShopApi {

    /**
     * 获取订单状态
     */
    @GET("/wxpub/shop/order_status")
    Observable<HttpResult<Object>> queryOrderStatus(@Query("trade_pno") String tradePno);

    /**
     * 获取物流状态和详情(物流订单详情)
     */
    @POST("/wxpub/shop/express")
    Observable<HttpResult<OrderDetailAndLogisticsRep>> getOrderDetailAndLogistics(@Body ShopOrderTradePnoReq shopOrderTradePno);

    /**
     * 删除订单
     */
    @POST("/app/api/order_delete")
    Observable<HttpResult<Object>> delOrder(@Body ShopOrderTradePnoReq shopOrderTradePno);

    /**
     * 订单预览
     */
    @POST("/wxpub/shop/pre_order")
    Observable<HttpResult<ShopOrderConfirmRep>> queryShopOrderConfirmInfo(@Body ShopOrderConfirmReq shopPayOrderInfos);

    /**
     * 获取我的订单
     */
    @GET("/app/api/order")
    Observable<HttpResult<List<MyOrderRep>>> getMyOrder();

    /**
     * 创建订单
     */
    @POST("/wxpub/shop/create_order")
    Observable<HttpResult<OrderCreateRep>> createOrder(@Body OrderCreateReq orderCreateReq);

    /**
     * 获取订单详情
     */
    @POST("/wxpub/shop/order_info")
    Observable<HttpResult<OrderDetailRep>> getOrderDetail(@Body ShopOrderTradePnoReq shopOrderTradePno);


    /**
     * 商品支付
     */
    @POST("/wxpub/shopCoupons/jsapi_order")
    Observable<HttpResult<OrderPayRep>> orderPay(@Body OrderPayReq orderPayReq);


    /**
     * 支付宝支付
     */
    @POST("/wxpub/pay/alipay_order")
    Observable<HttpResult<OrderAliPayRep>> orderAliPay(@Body OrderPayReq orderPayReq);


    /**
     * 更新订单
     */
    @POST("/wxpub/shopCoupons/update_order")
    Observable<HttpResult<Object>> updateOrder(@Body OrderUpdateReq orderUpdateReq);


    /**
     * 获取我的购物车
     */
    @GET("/wxpub/shop/cart")
    Observable<HttpResult<List<ShoppingCartRep>>> getMyShoppingCart();

    /**
     * 商品更新购物车数量
     */
    @POST("/wxpub/shop/change_num")
    Observable<HttpResult<Object>> updateMyShoppingCart(@Body ShoppingCartNumReq shoppingCartNumReq);

    /**
     * 删除商品购物车 -- 多个
     */
    @POST("/wxpub/shop/cart_del")
    Observable<HttpResult<Object>> delMyShoppingCart(@Body ShoppingCartDelReq shoppingCartDelReq);
}
