/*
 * Hosts the password-login screen. It inflates the layout and hands a new LoginWithPasswordVM to
 * the data binding, so the layout's fields and commands reach the view model. It also wires the
 * back button and the eye icon that shows or hides the etNewPasswordAgain field. Both back paths
 * set isBackLastActivity before closing, and finish reads it: leaving by back keeps the default
 * animation, while any other finish fades.
 */
package com.taltaro.module_regist_login.ui.login_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivityLoginWithPasswordBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithPasswordActivity extends BaseActivity<ActivityLoginWithPasswordBinding, LoginWithPasswordVM> {

    /**
     * Whether etNewPasswordAgain currently shows plain text; it starts false, matching a masked
     * field.
     */
    private boolean showPasswordAgain;
    private boolean isBackLastActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityUtils, whose finishAllActivity the view model calls after login,
        // so this screen is closed along with the others.
        ActivityUtils.addActivity(this);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_with_password;
    }

    @Override
    public LoginWithPasswordVM bindViewModel(ActivityLoginWithPasswordBinding binding) {
        LoginWithPasswordVM vm = new LoginWithPasswordVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(view -> {
            // Must be set before finish runs, because finish reads it to skip the fade.
            isBackLastActivity = true;
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.ivShowPasswordAgain.setOnClickListener(view -> {
            if (showPasswordAgain) {
                showPasswordAgain = false;
                binding.ivShowPasswordAgain.setImageResource(R.drawable.ic_close_eye);
                binding.etNewPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is placed after
                // the last character again; with six characters typed the selection becomes 6.
                binding.etNewPasswordAgain.setSelection(binding.etNewPasswordAgain.getText().length());
            } else {
                showPasswordAgain = true;
                binding.ivShowPasswordAgain.setImageResource(R.drawable.ic_open_eye);
                binding.etNewPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.etNewPasswordAgain.setSelection(binding.etNewPasswordAgain.getText().length());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void onBackPressed() {
        isBackLastActivity = true;
        super.onBackPressed();
    }

    @Override
    public String getScreenUrl() {
        return "0405/login/login/with/password/activity";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("密码登录");
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish directly to apply to this exit.
        if (!isBackLastActivity) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

}
