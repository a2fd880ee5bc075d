/*
 * Runs the phone-binding screen. It reads whether it was opened from login, uses the phone-binding
 * layout, creates a BindPhoneVM and sets it on the binding, and registers itself with
 * ActivityUtils. The toolbar arrow and the system back key both go through onBackPressed. When
 * opened from login, back routes to the main screen instead of closing this one.
 */
package com.taltaro.module_regist_login.ui.bind_phone;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivityBindPhoneBinding;

/**
 * 绑定手机号界面
 */
@SensorsDataIgnoreTrackAppViewScreen
public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding,BindPhoneVM> {

    /**
     * Set once in initParam and read only by onBackPressed.
     */
    private boolean isFromLogin;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        if(intent!=null){
            // A missing extra counts as false, so the screen then closes normally on back.
            isFromLogin=intent.getBooleanExtra("isFromLogin",false);
        }
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ActivityUtils.finishActivity, called from the view model's permission dialog, close
        // this screen.
        ActivityUtils.addActivity(this);
    }

    @Override
    public BindPhoneVM bindViewModel(ActivityBindPhoneBinding binding) {
        BindPhoneVM vm=new BindPhoneVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            // Calls onBackPressed rather than finish so the toolbar arrow keeps the from-login
            // redirect.
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onBackPressed() {
        if(isFromLogin){
            Routerfit.register(RouterApi.class).skipMainActivity(1,0,true);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenUrl() {
        return "0409/login/bind/phone/activity";
    }
}
