/*
 * Loads one order together with its logistics by trade number, turns its products into ShopInfo
 * items for display and publishes both the item list and the raw response. For points-exchange
 * orders it overrides each item's price and integral, and stores the exchange config id on a
 * caller that is an OrderDetailActivity. The request is disposed along with the given activity's
 * lifecycle.
 */
package com.taltaro.module_shop.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.OrderDetailAndLogisticsRep;
import com.taltaro.module_shop.http.request.ShopOrderTradePnoReq;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDetailVM extends ViewModel {
  private MutableLiveData<OrderDetailAndLogisticsRep> data = new MutableLiveData<>();
  /**
   * Posted only when the response has products; otherwise it keeps its earlier value.
   */
  private MutableLiveData<List<ShopInfo>>              shopInfoList = new MutableLiveData<>();

  public MutableLiveData<OrderDetailAndLogisticsRep> getData() {
    return data;
  }

  public MutableLiveData<List<ShopInfo>> getShopInfoList() {
    return shopInfoList;
  }

  public void queryOrderInfo(BaseActivity activity, String tradePno) {
    ShopOrderTradePnoReq request = new ShopOrderTradePnoReq();
    request.setTradePno(tradePno);
    App.getRetrofit(ShopApi.class).getOrderDetailAndLogistics(request)
        .compose(RxUtils.httpResponseTransformer())
        .as(RxUtils.autoDisposeConverter(activity))
        .subscribe(new CommonObserver<OrderDetailAndLogisticsRep>() {
          @Override
          public void onNext(OrderDetailAndLogisticsRep value) {
            if (value.getProducts() != null) {
              ArrayList<ShopInfo> shopList = new ArrayList<>();
              for (OrderDetailAndLogisticsRep.productBean bean : value.getProducts()) {
                ShopInfo info = new ShopInfo();
                info.setName(bean.getProductName());
                info.setSpecification(bean.getSpecification());
                info.setPrice(bean.getProductPrice());
                info.setProductNum(bean.getProductNum());
                info.setProductId(bean.getProductId());
                info.setProductType(bean.getProductType());
                // The item is added before the points override below. The override still applies
                // because the list holds the same object reference.
                shopList.add(info);
                // A config id above zero marks a points exchange. The same exchange price and
                // integral then go onto every item, and the activity's configId is written with
                // the same value once per product.
                if (value.getIntegralExchange() != null && value.getIntegralExchange().getConfigId() > 0) {
                  if (activity instanceof OrderDetailActivity) {
                    ((OrderDetailActivity) activity).configId = String.valueOf(value.getIntegralExchange().getConfigId());
                  }
                  info.setIntegral(value.getIntegralExchange().getIntegral());
                  info.setPrice(value.getIntegralExchange().getPrice());
                }
              }
              shopInfoList.postValue(shopList);
            }
            data.postValue(value);
          }
        });
  }
}
