/*
 * Holds the order list as LiveData and fills it from the shop API's getMyOrder request, passed
 * through the shared HTTP response transformer. MyOrderActivity calls query on each refresh and
 * observes getListData.
 */
package com.taltaro.module_shop.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.MyOrderRep;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivityVM extends ViewModel {

    private MutableLiveData<List<MyOrderRep>> listData = new MutableLiveData<>();

    public MutableLiveData<List<MyOrderRep>> getListData() {
        return listData;
    }

    /**
     * The request is tied to baseActivity through autoDisposeConverter. A failed request re-posts
     * the current list (or an empty one) so observers still get a value.
     */
    public void query(BaseActivity baseActivity) {
        App.getRetrofit(ShopApi.class)
                .getMyOrder()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(baseActivity))
                .subscribe(new CommonObserver<List<MyOrderRep>>() {

                    @Override
                    public void onNext(List<MyOrderRep> data) {
                        // postValue may be called off the main thread; observers receive the value
                        // on the main thread, and only the latest of several quick posts.
                        listData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer's own handling still
                        // happens before the fallback post.
                        super.onError(e);
                        List<MyOrderRep> current = listData.getValue();
                        listData.postValue(current != null ? current : new ArrayList<>());
                    }
                });
    }
}
