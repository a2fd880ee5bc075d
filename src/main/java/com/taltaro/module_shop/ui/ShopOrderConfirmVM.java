/*
 * Builds order-confirmation requests and loads existing orders, publishing each server response to
 * LiveData that the confirm screen observes. query turns a selection of ShopInfo items into a
 * confirm request, and switches it to points payment when the activity holds an exchange config
 * id. queryOrderInfo loads an existing order by trade number, rescales its coupon values, rebuilds
 * the ShopInfo list and may write that config id back into the activity. Both methods write
 * addressData, so the last response that carries an address decides its value. Each request is
 * tied to the activity's lifecycle through the auto-dispose converter.
 */
package com.taltaro.module_shop.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.OrderDetailRep;
import com.taltaro.module_shop.http.reponse.ShopCouponsRep;
import com.taltaro.module_shop.http.reponse.ShopOrderAddressRep;
import com.taltaro.module_shop.http.reponse.ShopOrderConfirmRep;
import com.taltaro.module_shop.http.request.ShopOrderConfirmReq;
import com.taltaro.module_shop.http.request.ShopOrderTradePnoReq;
import com.taltaro.module_shop.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderConfirmVM extends ViewModel {

    /**
     * Holds the latest confirm response from query; the address inside it is also copied to
     * addressData.
     */
    private MutableLiveData<ShopOrderConfirmRep> data = new MutableLiveData<>();
    /**
     * Filled only by queryOrderInfo, with items rebuilt from the order's products.
     */
    private MutableLiveData<List<ShopInfo>> shopInfoList = new MutableLiveData<>();
    private MutableLiveData<OrderDetailRep> orderData = new MutableLiveData<>();
    /**
     * Written by both query and queryOrderInfo, and only when a response carries an address. A
     * response without an address leaves the previous value in place.
     */
    private MutableLiveData<ShopOrderAddressRep> addressData = new MutableLiveData<>();

    public MutableLiveData<ShopOrderConfirmRep> getData() {
        return data;
    }

    public MutableLiveData<List<ShopInfo>> getShopInfoList() {
        return shopInfoList;
    }

    public MutableLiveData<OrderDetailRep> getOrderData() {
        return orderData;
    }

    public MutableLiveData<ShopOrderAddressRep> getAddressData() {
        return addressData;
    }

    /**
     * Each ShopInfo becomes one product entry, with price, id, specification and quantity copied
     * as they are and in list order. An empty shopList still sends a request, with an empty
     * product list.
     */
    public void query(ShopOrderConfirmActivity activity, List<ShopInfo> shopList) {
        ShopOrderConfirmReq request = new ShopOrderConfirmReq();
        request.setProducts(new ArrayList<>());
        for (ShopInfo info : shopList) {
            ShopOrderConfirmReq.Bean bean = new ShopOrderConfirmReq.Bean();
            bean.setPrice(info.getPrice());
            bean.setProductId(info.getProductId());
            bean.setSpecification(info.getSpecification());
            bean.setProductNum(info.getProductNum());
            request.getProducts().add(bean);
        }
        // exchangeConfid may have been set by an earlier queryOrderInfo call. When it is present,
        // the request is marked as a points payment and the id is parsed to an int through
        // DataUtil.castInt.
        if (!CommonUtil.isEmpty(activity.exchangeConfid)) {
            request.setPayType("integral");
            request.setExchangeConfid(DataUtil.castInt(activity.exchangeConfid));
        }
        App.getRetrofit(ShopApi.class).queryShopOrderConfirmInfo(request)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<ShopOrderConfirmRep>() {
                    @Override
                    public void onNext(ShopOrderConfirmRep value) {
                        // The address is posted before the full response, so its update is queued
                        // ahead of the one for data.
                        if (value.getAddrInfo() != null) {
                            addressData.postValue(value.getAddrInfo());
                        }
                        data.postValue(value);
                    }
                });
    }

    /**
     * Loads a placed order by trade number and spreads the single response over the LiveData
     * fields in this order: coupons are adjusted first, then the items, the address and finally
     * the full response.
     */
    public void queryOrderInfo(BaseActivity activity, String tradePno) {
        ShopOrderTradePnoReq request = new ShopOrderTradePnoReq();
        request.setTradePno(tradePno);
        App.getRetrofit(ShopApi.class).getOrderDetail(request)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<OrderDetailRep>() {
                    @Override
                    public void onNext(OrderDetailRep value) {
                        // Coupon values are multiplied by 100 in place on the response objects, in
                        // both the disabled and the usable lists. For example, a coupon value of 5
                        // becomes 500 before orderData observers see it. Either list may be null
                        // and is then skipped.
                        if (value.getCoupons() != null) {
                            if (value.getCoupons().getDisableCoupons() != null) {
                                for (ShopCouponsRep rep : value.getCoupons().getDisableCoupons()) {
                                    rep.setCoupons(rep.getCoupons() * 100);
                                }
                            }
                            if (value.getCoupons().getUsableCoupons() != null) {
                                for (ShopCouponsRep rep : value.getCoupons().getUsableCoupons()) {
                                    rep.setCoupons(rep.getCoupons() * 100);
                                }
                            }
                        }
                        if (value.getProducts() != null) {
                            ArrayList<ShopInfo> shopList = new ArrayList<>();
                            for (OrderDetailRep.productBean bean : value.getProducts()) {
                                ShopInfo info = new ShopInfo();
                                info.setName(bean.getProductName());
                                info.setSpecification(bean.getSpecification());
                                info.setPrice(bean.getProductPrice());
                                info.setProductNum(bean.getProductNum());
                                info.setProductId(bean.getProductId());
                                info.setProductType(bean.getProductType());
                                // A config id above zero marks a points exchange. Every item's
                                // price is then replaced by the exchange price and its integral is
                                // set. The config id is also stored on a ShopOrderConfirmActivity,
                                // so a later query call sends the request as a points payment.
                                if (value.getIntegralExchange() != null && value.getIntegralExchange().getConfigId() > 0) {
                                    if (activity instanceof ShopOrderConfirmActivity) {
                                        ((ShopOrderConfirmActivity) activity).exchangeConfid = String.valueOf(value.getIntegralExchange().getConfigId());
                                    }
                                    info.setIntegral(value.getIntegralExchange().getIntegral());
                                    info.setPrice(value.getIntegralExchange().getPrice());
                                }
                                shopList.add(info);
                            }
                            // Posted only when products is non-null; otherwise shopInfoList keeps
                            // its previous value.
                            shopInfoList.postValue(shopList);
                        }
                        if (value.getAddrInfo() != null) {
                            addressData.postValue(value.getAddrInfo());
                        }
                        orderData.postValue(value);
                    }
                });
    }

}
