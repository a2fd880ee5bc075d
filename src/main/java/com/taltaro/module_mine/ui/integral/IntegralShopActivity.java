package com.taltaro.module_mine.ui.integral;

import android.content.Intent;
import android.os.Bundle;

import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityIntegralShopBinding;
import com.taltaro.module_mine.entity.IntegralShopRep;

/**
 * 积分商城: loads /app/integral/shop_index and shows it.
 */
public class IntegralShopActivity extends BaseVMActivity<ActivityIntegralShopBinding, BaseViewModel<IntegralShopActivity>> {

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral_shop;
    }

    @Override
    public BaseViewModel<IntegralShopActivity> bindViewModel(ActivityIntegralShopBinding binding) {
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> finish());
        binding.actionBar.title.setText("积分商城");
        App.getRetrofit(UserApi.class).getIntegrallShop()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntegralShopRep>() {
                    @Override
                    public void onNext(IntegralShopRep rep) {
                        if (rep == null) return;
                        binding.textIntegral.setText(String.format("我的积分：%s", rep.getIntegral()));
                    }
                });
    }

    @Override
    public String getScreenUrl() {
        return "/integral/shop/activity";
    }
}
