/*
 * Handles a deep-link authorization request from another app. handleView first sends users who are
 * not logged in to the login screen. Otherwise it checks the incoming URI's scheme, host, invoke
 * type, caller scheme and timestamp, and when all pass it builds a reply URI that carries the
 * stored open ID as JSON. Any check that fails shows a toast and immediately opens the fallback
 * URI. The confirm button later sends the prepared reply to the calling package, or the fallback
 * if nothing was prepared.
 */
package com.taltaro.module_app_sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_app_sign.databinding.ActivityAppSignBinding;

public class AppSignActivity extends BaseActivity<ActivityAppSignBinding, BaseViewModel<AppSignActivity>> {
    /**
     * Base of every outgoing URI; it is sent bare on cancel and failure, and with JSON appended on
     * success.
     */
    String mUri = "zlketangadmin://";
    /**
     * Stays null unless all checks pass, which makes the confirm button take the failure path.
     */
    String openIdResult;

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_app_sign;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void handleView() {
        // Returns early, so no checks run and no buttons are wired when the user must log in
        // first.
        if (!SettingUtils.getLoginState()) {
            Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (!TextUtils.equals(uri.getScheme(), "zlketangapp")) {
                T.show("非法请求");
                signFail();
                return;
            }
            if (!TextUtils.equals(uri.getHost(), "com.taltaro")) {
                T.show("非法请求");
                signFail();
                return;
            }
            String invoke_type = uri.getQueryParameter("invoke_type");
            if (TextUtils.equals(invoke_type, "auth")) {
                String scheme = uri.getQueryParameter("url_scheme");
                if (!TextUtils.equals(scheme, "com.taltaro.admin")) {
                    T.show("非法请求");
                    signFail();
                    return;
                }
                String timestamp = uri.getQueryParameter("timestamp");
                // The timestamp is in seconds and passes if it is less than 300 seconds older than
                // now: now minus 100 passes, while now minus 400 fails with a timeout.
                int dTimestamp = (int) DataUtil.castDouble(timestamp);
                // 请求时间戳（秒）需在 5 分钟内
                if (System.currentTimeMillis() / 1000 - dTimestamp < 60 * 5) {
                    StringBuilder builder = new StringBuilder(mUri);
                    OpenId openId = new OpenId();
                    // The stored open ID is Base64-encoded and paired with this app's package name
                    // before Gson serializes it.
                    String open_id = (String) KVUtils.get("key_login_user_open_id", "");
                    openId.openid = Base64.encodeToString(open_id.getBytes(), Base64.DEFAULT);
                    openId.packageName = AppUtils.getAppInfo().getPackageName();
                    // The result is mUri followed directly by the JSON object, and it is parsed
                    // later as the intent's data URI.
                    openIdResult = builder.append(App.getGson().toJson(openId)).toString();
                } else {
                    T.show("授权超时");
                    signFail();
                }
            } else {
                T.show("授权失败");
                signFail();
            }
        } else {
            signFail();
        }
        // Listeners are attached on every path except the login redirect, including after a failed
        // check.
        binding.actionBar.back.setOnClickListener(v -> {
            signCancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("应用授权");
        binding.tvCancelSign.setOnClickListener(v -> {
            signCancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.tvSign.setOnClickListener(v -> {
            if (TextUtils.isEmpty(openIdResult)) {
                signFail();
            } else {
                signSuccess();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * Restricting the intent to the caller's package keeps other apps from resolving the reply;
     * launch errors are only printed.
     */
    private void signSuccess() {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(openIdResult));
            intent.setPackage("com.taltaro.admin");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void signCancel() {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(mUri));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signFail() {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(mUri));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewModel<AppSignActivity> bindViewModel(ActivityAppSignBinding viewDataBinding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
