/*
 * Shows the WeChat login screen and, on creation, a consent dialog for the user agreement and
 * privacy policy that keeps coming back until the user agrees, with agreement kept in the
 * key-value store. Back handling depends on the "isFromSplash" intent extra. When that extra is
 * set, the back arrow opens the main activity at the saved bottom tab, and the system back key
 * asks before exiting. When it is not set, both just finish and set isBackLastActivity, which
 * makes finish skip its fade transition. The view model is created and bound here and runs the
 * WeChat login itself.
 */
package com.taltaro.module_regist_login.ui.login_weixin;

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
import com.taltaro.module_regist_login.databinding.ActivityLoginWithWeixinBinding;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 微信账号登录入口
 */
public class LoginWithWeiXinActivity extends BaseActivity<ActivityLoginWithWeixinBinding,LoginWithWeiXinVM> {

    /**
     * Set just before finish when the user returns to the previous screen; finish reads it to
     * choose between the fade transition and the default one.
     */
    private boolean isBackLastActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
        // With false the dialog appears only while the stored consent flag is still true, which is
        // its default on first run.
        showSecrecyDialog(false);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_with_weixin;
    }

    @Override
    public void initParam(Intent intent,Bundle savedInstanceState) {
    }

    @Override
    public LoginWithWeiXinVM bindViewModel(ActivityLoginWithWeixinBinding bindings) {
        // A new view model per activity, set on the binding so the layout's click commands reach
        // it.
        LoginWithWeiXinVM vm = new LoginWithWeiXinVM();
        bindings.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setImageResource(R.mipmap.back_login);
        binding.actionBar.back.setOnClickListener(v -> {
            // A splash launch has no earlier screen to return to, so the arrow goes to the main
            // activity instead.
            if (getIntent() != null && getIntent().getBooleanExtra("isFromSplash",false)) {
                //这里跳转到主界面
                int finallyJump = (int) KVUtils.get("main_bottom_tab_position",0);
                Routerfit.register(RouterApi.class).skipMainActivity(finallyJump,0,true);
                finish();
            } else {
                isBackLastActivity = true;
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException{
        // Tracking properties label this screen as WeChat login.
        return SensorsUtils.trackSubject("微信登录");
    }

    @Override
    public void onBackPressed() {
        if (getIntent() != null && getIntent().getBooleanExtra("isFromSplash",false)) {
            // The positive button is labelled 取消 and only dismisses, while the cancel button is
            // labelled 确定 and runs the default back behaviour, leaving the screen.
            new MyAlertDialog(this).setTitle("退出提示")
                    .setMessage("确定要退出程序吗？")
                    .setPositiveButton("取消",(dialog, which) -> {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).setCancelButton("确定",(dialog, which) -> {
                        super.onBackPressed();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
        } else {
            // Without the splash extra, back behaves like the arrow's plain return and skips the
            // fade.
            isBackLastActivity = true;
            finish();
        }
    }

    /**
     * isCannotAgree forces the dialog even when consent was already stored; it is passed as true
     * only when the dialog is re-shown after a refusal.
     */
    private void showSecrecyDialog(boolean isCannotAgree) {
        // The flag defaults to true, so a fresh install sees the dialog, and only the agree button
        // stores false.
        boolean isFirst = (boolean) KVUtils.get("key_show_private_policy", true);
        if (isFirst || isCannotAgree) { //之前没用过这个软件
            // The "***" placeholder in the template text is replaced with the app name.
            String content = getResources().getString(R.string.tip_secrecy)
                    .replace("***",getResources().getString(R.string.app_name));
            new MyAlertDialog(this)
                    .setTitle("温馨提示")
                    .setMessage(CommonUtil.getSpannableForLinkText(content,new String[]{"《之了课堂用户协议》","《隐私政策》"},
                            (integer, s) -> {
                                // The index is the position of the tapped link in the array above:
                                // 0 opens the user agreement and 1 the privacy policy, both in a
                                // web view that needs no login.
                                if (integer == 0) Routerfit.register(RouterApi.class)
                                        .launchWebViewNoLogin(CommonConstant.USER_AGREEMENT);
                                else if (integer == 1) Routerfit.register(RouterApi.class)
                                        .launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY);
                            }))
                    .setMessageTextMovementMethod(LinkMovementMethod.getInstance())
                    .setMessageTextSize(14)
                    .setCancelable(false)
                    .setWidth(260)
                    .setPositiveButton("同意",(dialog, which) -> {
                        KVUtils.put("key_show_private_policy",false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).setCancelButton("不同意",(dialog, which) -> {
                        // Refusing stores nothing and shows a notice whose only button calls this
                        // method again with true, so the consent dialog returns until the user
                        // agrees.
                        new MyAlertDialog(this).setMessage("您需要同意《隐私政策》方可使用本软件。").setCancelable(false)
                                .setMessageTextSize(14).setPositiveButton("确定",(dialog1, which1) -> {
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
        Timber.d("LoginWithWeiXinActivity-->finish");
        // The fade applies to every finish except a plain return to the previous screen, for
        // example after login or the jump to the main activity.
        if (!isBackLastActivity) overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public String getScreenUrl() {
        return "0403/login/login/with/phone/activity";
    }
}
