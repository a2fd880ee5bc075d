/*
 * Shows the bound WeChat account screen. It needs no launch parameters: it creates a
 * BindedWeixinVM with no arguments, sets the action bar title and back button, and supplies
 * analytics properties and a screen path.
 */
package com.taltaro.module_mine.ui.bind_weixin;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityBindedWeixinBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class BindedWeixinActivity extends BaseActivity<ActivityBindedWeixinBinding, BindedWeixinVM> {
    @Override
    public int layoutId(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_binded_weixin;
    }

    /**
     * Left empty because this screen reads nothing from its intent or saved state.
     */
    @Override
    public void initParam(@org.jetbrains.annotations.Nullable Intent intent, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

    }

    @Override
    public BindedWeixinVM bindViewModel(ActivityBindedWeixinBinding binding) {
        // The view model takes no input, so the layout binds to state it builds itself.
        BindedWeixinVM viewModel = new BindedWeixinVM();
        binding.setVm(viewModel);
        return viewModel;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("绑定微信");
        // finish() runs before the click is tracked; the tracking call only reports the view to
        // the analytics SDK.
        binding.actionBar.back.setOnClickListener((view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Tags this screen's analytics events with a fixed subject label.
        return SensorsUtils.trackSubject("已绑微信详情");
    }

    @Override
    public String getScreenUrl() {
        return "/user/binded/weixin/activity";
    }
}
