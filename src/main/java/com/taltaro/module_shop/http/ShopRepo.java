/*
 * Lazily created singleton that loads shop home-page data with OkGo and hands it back through
 * LiveData.
 */
package com.taltaro.module_shop.http;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.observer.CommonCallback;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.http.model.HttpResult;

import java.lang.reflect.Type;

public class ShopRepo {
    private ShopRepo() {
    }

    public static ShopRepo instance() {
        // The holder class loads on the first call here, so the JVM builds the single instance
        // once without any locking.
        return SingletonInner.singletonStaticInner;
    }

    private static class SingletonInner {
        private static ShopRepo singletonStaticInner = new ShopRepo();
    }


    /**
     * 获取商品首页数据
     */
    public MutableLiveData<DataCallback<ShopHomePageEntity>> fetchShopMain(int id) {
        MutableLiveData<DataCallback<ShopHomePageEntity>> data = new MutableLiveData<>();
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, and passes it to CommonCallback with the LiveData.
        Type type = new TypeToken<HttpResult<ShopHomePageEntity>>() {
        }.getType();
        OkGo.<HttpResult<ShopHomePageEntity>>get(CommonConstant.HOST_API + "/wxpub/shop/recommend")
                .params("type", id)
                .execute(new CommonCallback<>(data, type));
        // Returned at once, before the asynchronous request finishes; a new LiveData per call
        // means each caller sees only its own result.
        return data;
    }
}
