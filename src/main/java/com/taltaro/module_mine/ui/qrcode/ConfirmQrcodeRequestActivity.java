/*
 * Lets the user approve or decline a QR-code login request that is identified by a token passed in
 * the launching intent. initParam stores the token, and onConfirm and onCancel then send it with a
 * "confirm" or "cancel" action to the QR-code auth provider resolved through Routerfit. The
 * callbacks from each call decide whether a toast is shown and whether the screen closes. The back
 * button also closes the screen and reports the click to analytics.
 */
package com.taltaro.module_mine.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.service.IQrCodeAuthProvider;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityConfirmQrcodeBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmQrcodeRequestActivity extends BaseActivity<ActivityConfirmQrcodeBinding, ConfirmQrcodeVM> {

    private String token;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // If the extra is absent the token stays null and is handed as is to both the confirm and
        // the cancel calls.
        token = intent.getStringExtra("token");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_confirm_qrcode;
    }

    @Override
    public ConfirmQrcodeVM bindViewModel(ActivityConfirmQrcodeBinding binding) {
        ConfirmQrcodeVM confirmQrcodeVM = new ConfirmQrcodeVM();
        binding.setVm(confirmQrcodeVM);
        return confirmQrcodeVM;
    }

    @Override
    public void handleView() {
        // finish() only schedules the close, so the click is still reported to analytics
        // afterwards.
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onConfirm(View view) {
        // scanSuccess is ignored here. authSuccess and qrcodeExpired each show a toast and then
        // close the screen, and cancel closes it silently.
        Routerfit.register(ServiceApi.class).getQrCodeAuthProvider().execute(token, "confirm", new IQrCodeAuthProvider.QrCodeResult() {
            @Override
            public void scanSuccess() {

            }

            @Override
            public void authSuccess() {
                T.show("登录成功");
                finish();
            }

            @Override
            public void qrcodeExpired() {
                T.show("验证码失效，请刷新再试");
                finish();
            }

            @Override
            public void cancel() {
                finish();
            }
        });
    }

    public void onCancel(View view) {
        // Only the cancel callback closes the screen. If the provider answers this request with
        // authSuccess or qrcodeExpired instead, the screen stays open and nothing is shown.
        Routerfit.register(ServiceApi.class).getQrCodeAuthProvider().execute(token, "cancel", new IQrCodeAuthProvider.QrCodeResult() {
            @Override
            public void scanSuccess() {

            }

            @Override
            public void authSuccess() {

            }

            @Override
            public void qrcodeExpired() {

            }

            @Override
            public void cancel() {
                finish();
            }
        });

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Subject label attached to this screen's analytics events.
        return SensorsUtils.trackSubject("官网二维码授权");
    }

    @Override
    public String getScreenUrl() {
        return "/user/confirm/qrcode/request/activity";
    }

}
