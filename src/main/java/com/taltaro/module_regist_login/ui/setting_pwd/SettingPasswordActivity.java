/*
 * Shows the set-password screen and passes the caller's "from" and "phone" extras to
 * SettingPasswordVM. Those extras are read into fields in initParam, and bindViewModel builds the
 * VM from the fields, so the extras must be read first. handleView fills in and locks the phone
 * field when a number is given. It also wires two separate eye toggles that switch each password
 * field between masked and plain text. The from value picks the analytics screen URL and tracking
 * subject.
 */
package com.taltaro.module_regist_login.ui.setting_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivitySettingPasswordBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码
 */

public class SettingPasswordActivity extends BaseActivity<ActivitySettingPasswordBinding, SettingPasswordVM> {

    /**
     * Public handle to the service layout, assigned in handleView; it is null before that runs.
     */
    public LinearLayout llService;
    /**
     * Visibility flags for the two password fields; both start false, matching masked input.
     */
    private boolean showPassword;
    private boolean showPasswordAgain;
    private String phone;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(SettingPasswordActivity.this);
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // from names the calling screen and only steers analytics here; phone may be null or
        // empty.
        from = intent.getStringExtra("from");
        phone = intent.getStringExtra("phone");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting_password;
    }

    @Override
    public SettingPasswordVM bindViewModel(ActivitySettingPasswordBinding binding) {
        SettingPasswordVM activityVM = new SettingPasswordVM(from, phone);
        binding.setVm(activityVM);
        return activityVM;
    }

    @Override
    public void handleView() {
        // Despite its name, this fills in the phone field, and it runs before the listeners are
        // set.
        setMainTitle();

        llService = binding.llService;

        binding.actionBar.back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.ivShowPassword.setOnClickListener(view -> {
            // Each tap flips the flag and swaps both the eye icon and the field's transformation
            // between masked and plain.
            if (showPassword) {
                showPassword = false;
                binding.ivShowPassword.setImageResource(R.drawable.ic_close_eye);
                binding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //切换后将EditText光标置于末尾
                binding.etNewPassword.setSelection(binding.etNewPassword.getText().length());
            } else {
                showPassword = true;
                binding.ivShowPassword.setImageResource(R.drawable.ic_open_eye);
                binding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //切换后将EditText光标置于末尾
                binding.etNewPassword.setSelection(binding.etNewPassword.getText().length());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Same toggle for the confirm field, with its own flag, so the two fields can show
        // different states.
        binding.ivShowPasswordAgain.setOnClickListener(view -> {
            if (showPasswordAgain) {
                showPasswordAgain = false;
                binding.ivShowPasswordAgain.setImageResource(R.drawable.ic_close_eye);
                binding.etNewPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //切换后将EditText光标置于末尾
                binding.etNewPasswordAgain.setSelection(binding.etNewPasswordAgain.getText().length());
            } else {
                showPasswordAgain = true;
                binding.ivShowPasswordAgain.setImageResource(R.drawable.ic_open_eye);
                binding.etNewPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //切换后将EditText光标置于末尾
                binding.etNewPasswordAgain.setSelection(binding.etNewPasswordAgain.getText().length());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 有手机号时填入并禁止修改
     */
    private void setMainTitle() {
        // With a null or empty phone the field stays editable for the user to type.
        if (!TextUtils.isEmpty(phone)) {
            binding.etPhone.setText(phone);
            binding.etPhone.setEnabled(false);
        }
    }

    @Override
    public String getScreenUrl() {
        // Matches the caller names AccountSecurityVM and LoginWithPasswordVM; any other value gets
        // the URL without a numeric prefix.
        switch (from) {
            case "AccountSecurityVM":
                return "0407/login/setting/password/activity";

            case "LoginWithPasswordVM":
                return "0406/login/setting/password/activity";

            default:
                return "/login/setting/password/activity";

        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Account-security callers are tracked as setting a password, password-login callers as
        // recovering one; others pass a null subject.
        switch (from) {
            case "AccountSecurityVM":
                return SensorsUtils.trackSubject("设置密码");

            case "LoginWithPasswordVM":
                return SensorsUtils.trackSubject("找回密码");

            default:
                return SensorsUtils.trackSubject(null);
        }
    }
}
