/*
 * Holds the cart screen's shared state as LiveData and loads the cart from the server. Selection,
 * delete mode and the total start as false, false and 0, posted from construction, so they arrive
 * on the main thread afterwards. query marks the rows whose course id matches the activity's
 * courseId as selected before publishing the list.
 */
package com.taltaro.module_shop.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.ShoppingCartRep;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ShoppingCartVM extends ViewModel {

    private MutableLiveData<List<ShoppingCartRep>> dataList = new MutableLiveData<>();
    private MutableLiveData<Boolean> isChooseAll = new MutableLiveData<>();
    private MutableLiveData<Boolean> isDel;
    private MutableLiveData<Integer> sumPrice;

    public MutableLiveData<List<ShoppingCartRep>> getDataList() {
        return dataList;
    }

    public MutableLiveData<Boolean> getIsChooseAll() {
        return isChooseAll;
    }

    public MutableLiveData<Integer> getSumPrice() {
        return sumPrice;
    }

    public MutableLiveData<Boolean> getIsDel() {
        return isDel;
    }

    public ShoppingCartVM() {
        // postValue defers the update, so getValue on these fields stays null until the main
        // thread has run it.
        isChooseAll.postValue(false);
        isDel = new MutableLiveData<>();
        isDel.postValue(false);
        sumPrice = new MutableLiveData<>();
        sumPrice.postValue(0);
    }

    public void query(ShoppingCartActivity activity) {
        App.getRetrofit(ShopApi.class).getMyShoppingCart()
                .compose(RxUtils.httpResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<List<ShoppingCartRep>>() {
                    @Override
                    public void onNext(List<ShoppingCartRep> value) {
                        // Rows that match the activity's courseId are preselected; the others keep
                        // the select flag the response gave them.
                        for (ShoppingCartRep rep : value) {
                            if (rep.getCourseId() == activity.courseId) {
                                rep.setSelect(true);
                            }
                        }
                        dataList.postValue(value);
                    }
                });
    }

}
