/*
 * Hosts the SMS code entry screen for two flows chosen by the from extra: phone login, and phone
 * binding after WeChat login. handleView wires the back arrow and the code input. When the input
 * reports a complete code, it calls loginWithCode or bindPhoneVerifyMsgCode on the bound view
 * model; any other from value does nothing. The resend button and service row are exposed as
 * public fields, and finish picks the closing animation.
 */
package com.taltaro.module_regist_login.ui.input_msgcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jkb.vcedittext.VerificationAction;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivityInputMsgCodeBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class InputMsgCodeActivity extends BaseActivity<ActivityInputMsgCodeBinding, InputMsgCodeVM> {

    private String phone;
    private String from;
    /**
     * Public and assigned in handleView, so other code can change this row; it is null before
     * handleView runs.
     */
    public LinearLayout llService;
    public TextView btnResend;
    private boolean isBackLastActivity;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        phone = intent.getStringExtra("phone");
        from = intent.getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_input_msg_code;
    }

    @Override
    public InputMsgCodeVM bindViewModel(ActivityInputMsgCodeBinding binding) {
        InputMsgCodeVM inputMsgCodeVM = new InputMsgCodeVM(phone, from);
        binding.setVm(inputMsgCodeVM);
        return inputMsgCodeVM;
    }

    @Override
    public void handleView() {
        btnResend = binding.btnResend;
        llService = binding.llService;
        binding.actionBar.back.setImageResource(R.mipmap.back_login);
        binding.actionBar.back.setOnClickListener(v -> {
            // Set before finish so that the overridden finish skips the fade transition for the
            // back arrow only.
            isBackLastActivity = true;
            finish();
        });
        binding.msgCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Must match the from extra exactly; the same two strings also select the resend
                // request in the view model.
                if (TextUtils.equals("LoginWithPhone", from)) {
                    binding.getVm().loginWithCode(s.toString());
                } else if (TextUtils.equals("LoginWithWX", from)) {
                    binding.getVm().bindPhoneVerifyMsgCode(s.toString());
                }
            }
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("输入验证码");
    }

    @Override
    public void finish() {
        super.finish();
        // Every other close fades out, including the finish called by the view model after the
        // course activation check.
        if (!isBackLastActivity) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public String getScreenUrl() {
        return "/login/input/msg/code/activity";
    }
}
