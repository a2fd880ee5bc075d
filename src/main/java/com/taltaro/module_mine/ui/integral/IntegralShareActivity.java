/*
 * Shows the invite-friends screen. handleView wires the back button and title, then requests the
 * share data for the "android" platform and loads the returned share image into imgShare with
 * Glide. No view model is created. The auto-dispose converter ties the request to the activity, so
 * a reply that comes back after the screen is gone is dropped.
 */
package com.taltaro.module_mine.ui.integral;

import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityIntegralShareBinding;
import com.taltaro.module_mine.entity.IntegralShareRep;

/**
 * 邀请好友: loads /app/integral/integral_share and shows it.
 */
public class IntegralShareActivity extends BaseVMActivity<ActivityIntegralShareBinding, BaseViewModel<IntegralShareActivity>> {

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral_share;
    }

    @Override
    public BaseViewModel<IntegralShareActivity> bindViewModel(ActivityIntegralShareBinding binding) {
        // Returns no view model, so all of this screen's work has to stay in handleView.
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> finish());
        binding.actionBar.title.setText("邀请好友");
        App.getRetrofit(UserApi.class).getIntegralShare("android")
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntegralShareRep>() {
                    @Override
                    public void onNext(IntegralShareRep rep) {
                        // A null body stops here and leaves imgShare as the layout set it.
                        if (rep == null) return;
                        // The share image path goes through CommonUtil.getImageUrl first, and
                        // Glide.with(this activity) ties the load to the activity's lifecycle.
                        Glide.with(IntegralShareActivity.this).load(CommonUtil.getImageUrl(rep.getShareImg())).into(binding.imgShare);
                    }
                });
    }

    @Override
    public String getScreenUrl() {
        return "/integral/share/activity";
    }
}
