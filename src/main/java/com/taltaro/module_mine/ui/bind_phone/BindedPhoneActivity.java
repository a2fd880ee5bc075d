/*
 * Shows the screen for an already bound phone number. The number is read from the launching
 * intent's "phone" extra and handed to a new BindedPhoneVM. The action bar gets a title and a back
 * button that closes the screen.
 */
package com.taltaro.module_mine.ui.bind_phone;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityBindedPhoneBinding;

@SensorsDataIgnoreTrackAppViewScreen
public class BindedPhoneActivity extends BaseActivity<ActivityBindedPhoneBinding, BindedPhoneVM> {
    private String phone;

    @Override
    public void initParam(@org.jetbrains.annotations.Nullable Intent intent, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Read here and used in bindViewModel. If the extra is absent, the view model receives
        // null.
        phone = intent.getStringExtra("phone");
    }
    @Override
    public int layoutId(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_binded_phone;
    }

    @Override
    public BindedPhoneVM bindViewModel(ActivityBindedPhoneBinding binding) {
        BindedPhoneVM viewModel = new BindedPhoneVM(phone);
        binding.setVm(viewModel);
        return viewModel;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("绑定手机");
        // Closes the screen, then reports the click to the analytics SDK.
        binding.actionBar.back.setOnClickListener((view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
    }

    @Override
    public String getScreenUrl() {
        // Path reported to analytics for this screen.
        return "/user/binded/phone/activity";
    }
}
