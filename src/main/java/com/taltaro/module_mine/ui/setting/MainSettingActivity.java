/*
 * Hosts the settings menu. It inflates the settings layout and gives a new MainSettingVM to the
 * binding, where the menu list and its click handling are set up. It also sets the action-bar
 * title and back button and supplies the analytics subject and screen path.
 */
package com.taltaro.module_mine.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityMainSettingBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class MainSettingActivity extends BaseActivity<ActivityMainSettingBinding, MainSettingVM> {
    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_main_setting;
    }

    @Override
    public MainSettingVM bindViewModel(ActivityMainSettingBinding binding) {
        // Creating the view model here and setting it on the binding is what lets the layout run
        // its bindAdapter command.
        MainSettingVM mainSettingVM = new MainSettingVM();
        binding.setVm(mainSettingVM);
        return mainSettingVM;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void handleView() {
        // The back click closes the screen first and then reports the click to analytics.
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("设置");
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("用户设置");
    }

    @Override
    public String getScreenUrl() {
        return "0424/user/main/setting/activity";
    }
}
