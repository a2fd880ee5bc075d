/*
 * Hosts the terms screen. It inflates its layout, gives a new ServiceSettingVM to the binding,
 * where the two-row list is built, and sets the title and a back button that closes the screen and
 * reports the click. A screen path is still supplied even though automatic screen-view tracking is
 * turned off for this activity.
 */
package com.taltaro.module_mine.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityServiceSettingBinding;

/**
 * This Sensors Analytics annotation leaves this activity out of the SDK's automatic screen-view
 * events.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ServiceSettingActivity extends BaseActivity<ActivityServiceSettingBinding, ServiceSettingVM> {
    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_service_setting;
    }

    @Override
    public ServiceSettingVM bindViewModel(ActivityServiceSettingBinding binding) {
        ServiceSettingVM mainSettingVM = new ServiceSettingVM();
        binding.setVm(mainSettingVM);
        return mainSettingVM;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("服务条款");
    }

    @Override
    public String getScreenUrl() {
        return "/user/service/setting/activity";
    }

}
