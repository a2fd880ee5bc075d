/*
 * Provides the claim-coupon command. It asks the server for a coupon page and opens that URL in a
 * web view, or shows a toast when no URL is returned or the request fails.
 */
package com.taltaro.module_mine.ui.coupon;

import android.text.TextUtils;
import android.view.View;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.CouponEntity;

public class CouponManagerVM extends BaseViewModel<CouponManagerActivity> {
   public BindingCommand<View> getCoupon = new BindingCommand<>(view->{
       // The request is wrapped with the host activity through autoDisposeConverter, and the
       // response is unwrapped by the shared HTTP transformer.
       App.getRetrofit(UserApi.class).getCoupons().compose(RxUtils.httpResponseTransformer())
               .as(RxUtils.autoDisposeConverter(activity))
               .subscribe(new CommonObserver<CouponEntity>() {
                   @Override
                   public void onNext(CouponEntity couponEntity) {
                        // A null entity, a null or empty URL and a failed request all end in the
                        // same toast.
                        if(couponEntity!=null){
                            String url = couponEntity.getUrl();
                            if(!TextUtils.isEmpty(url)){
                                // Opens the returned URL in the app's web view screen through the
                                // router.
                                Routerfit.register(RouterApi.class).launchWebView(url);
                            }else {
                                T.show("暂无优惠券可以领取");
                            }
                        }else {
                            T.show("暂无优惠券可以领取");
                        }
                   }

                   @Override
                   protected void onError(ApiException e) {
                       T.show("暂无优惠券可以领取");
                   }
               });
   });
}
