/*
 * Runs the phone login screen. On creation it registers itself with ActivityUtils and may show a
 * non-cancelable terms dialog whose two links open web pages. The back arrow and the hardware back
 * key both branch on the "isFromSplash" intent extra. From splash, the arrow opens the main screen
 * at the last saved bottom tab, and the key asks the user to confirm leaving the app. Otherwise
 * both set isBackLastActivity and finish, and finish() reads that flag to decide whether to play a
 * fade transition.
 */
package com.taltaro.module_regist_login.ui.login_phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivityLoginWithPhone2Binding;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 用途：手机号一键登录
 */
public class LoginWithPhoneActivity extends BaseActivity<ActivityLoginWithPhone2Binding, LoginWithPhoneVM> {

    /**
     * Set only on the non-splash back paths, right before finish(), so that finish() skips its
     * fade transition.
     */
    private boolean isBackLastActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the base setup, showSecrecyDialog(false) shows the terms dialog only while the
        // stored acceptance flag is still true.
        super.onCreate(savedInstanceState);
        //记录当前activity加到集合中
        ActivityUtils.addActivity(this);
        //显示隐私协议弹窗
        showSecrecyDialog(false);
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_with_phone2;
    }

    @Override
    public LoginWithPhoneVM bindViewModel(ActivityLoginWithPhone2Binding binding) {
        // A new view model for each activity instance; setVm hands it to the layout's data
        // bindings.
        LoginWithPhoneVM loginWithPhoneVM = new LoginWithPhoneVM();
        binding.setVm(loginWithPhoneVM);
        return loginWithPhoneVM;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setImageResource(R.mipmap.back_login);
        // From splash, the arrow opens the main screen at the stored tab index (0 when none was
        // saved) before finishing. Otherwise it marks a plain return and finishes.
        binding.actionBar.back.setOnClickListener(v -> {
            //判断是否是从splash界面过来的
            if (getIntent() != null && getIntent().getBooleanExtra("isFromSplash", false)) {
                //先获取上一次打开底部tab位置
                int tabIndexInt = (int) KVUtils.get("main_bottom_tab_position", 0);
                //底部某个tab位置作为页面入口跳转主界面
                Routerfit.register(RouterApi.class).skipMainActivity(tabIndexInt, 0, true);
                // isBackLastActivity stays false on this path, so finish() applies the fade
                // transition.
                finish();
            } else {
                isBackLastActivity = true;
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("手机登录");
    }

    @Override
    public void onBackPressed() {//响应物理返回键
        //判断是否是从splash界面过来的
        if (getIntent() != null && getIntent().getBooleanExtra("isFromSplash", false)) {
            //提示弹窗
            new MyAlertDialog(this).setTitle("退出提示").setMessage("确定要退出程序吗？")
                    .setPositiveButton("取消", (dialog, which) -> {
                        // The positive slot carries the cancel label here, so it only closes the
                        // dialog and the screen stays.
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setCancelButton("确定", (dialog, which) -> {
                        // The cancel slot carries the confirm label and runs the default back
                        // behaviour, leaving this activity.
                        super.onBackPressed();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
        } else {
            // Outside the splash flow there is no confirmation, and the activity finishes without
            // the fade.
            isBackLastActivity = true;
            finish();
        }
    }

    /**
     * 隐私协议弹窗
     */
    private void showSecrecyDialog(boolean showSecondDialog) {
        // showSecondDialog = true bypasses the stored flag, which is how the dialog reopens after
        // the user refuses.
        if ((boolean) KVUtils.get("key_show_private_policy", true) || showSecondDialog) {
            // String.replace swaps every "***" in the tip text for the app name.
            String tipText = getResources().getString(R.string.tip_secrecy).replace("***", getResources().getString(R.string.app_name));
            new MyAlertDialog(this).setTitle("温馨提示")
                    .setMessage(CommonUtil.getSpannableForLinkText(tipText, new String[]{"《之了课堂用户协议》", "《隐私政策》"}, (integer, s) -> {
                        if (integer == 0) {
                            Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.USER_AGREEMENT);
                        } else if (integer == 1) {
                            Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY);
                        }
                    }))
                    .setMessageTextMovementMethod(LinkMovementMethod.getInstance())
                    .setMessageTextSize(14)
                    .setCancelable(false)
                    .setWidth(260)
                    .setPositiveButton("同意", (dialog, which) -> {
                        // Accepting stores false, so later launches call showSecrecyDialog(false)
                        // without showing anything.
                        KVUtils.put("key_show_private_policy", false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setCancelButton("不同意", (dialog, which) -> {
                        // Refusing shows a non-cancelable notice whose only button calls
                        // showSecrecyDialog(true). Each refusal therefore leads back to the terms
                        // dialog until the user agrees.
                        new MyAlertDialog(this).setMessage("您需要同意《隐私政策》方可使用本软件。")
                                .setCancelable(false)
                                .setMessageTextSize(14)
                                .setPositiveButton("确定", (dialog1, which1) -> {
                                    showSecrecyDialog(true);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                                }).show();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Timber.d("LoginWithPhoneActivity-->finish");
        //动画
        if (!isBackLastActivity) {//忽略掉返回动画
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    @Override
    public String getScreenUrl() {
        // Fixed screen identifier returned for analytics page tracking.
        return "0403/login/login/with/phone/activity";
    }
}
