/*
 * Runs the WeChat-binding screen. initParam reads the isFromLogin extra, and bindViewModel hands
 * it to the BindWeixinVM constructor; the view model gets false if initParam has not run first.
 * The toolbar arrow and the system back key both send a screen opened from login to the main
 * screen through the router, and otherwise close it. Analytics gets a page subject and a screen
 * URL.
 */
package com.taltaro.module_regist_login.ui.bind_weixin;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivityBindWeixinBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWeixinActivity extends BaseActivity<ActivityBindWeixinBinding,BindWeixinVM>{

    private boolean isFromLogin;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        if(intent!=null){
            // A missing extra leaves the flag false, which means a plain close on back.
            isFromLogin=intent.getBooleanExtra("isFromLogin",false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_weixin;
    }

    @Override
    public BindWeixinVM bindViewModel(ActivityBindWeixinBinding binding) {
        BindWeixinVM vm=new BindWeixinVM(isFromLogin);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            // Repeats the onBackPressed branch rather than calling it; the non-login case calls
            // finish directly.
            if(isFromLogin){
                Routerfit.register(RouterApi.class).skipMainActivity(1,0,true);
            }else{
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Attaches the "微信授权" subject to this page's tracked events.
        return SensorsUtils.trackSubject("微信授权");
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
        return "0408/login/bind/weixin/activity";
    }
}
