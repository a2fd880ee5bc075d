/*
 * Binds a phone number to an account that is already logged in, in two ways: typing a number and
 * requesting an SMS code, or one-tap binding through PhoneNumberAuthHelper. onCreate saves
 * whatever listener sits in the static TokenListener.listeners slot, installs tokenListener there,
 * then builds the helper, starts a pre-login and styles its auth page. onDestroy puts the saved
 * listener back. A one-tap bind passes the agreement checkbox, runtime permissions and a
 * mobile-network check, then calls getLoginToken. tokenListener parses the result and calls
 * bindPhone. A successful bind records the bind state, asks the user page to refresh and runs the
 * active-course check, whose callbacks close the auth page.
 */
package com.taltaro.module_regist_login.ui.bind_phone;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.util.TokenListener;

import java.util.List;

import timber.log.Timber;

public class BindPhoneVM extends BaseViewModel<BindPhoneActivity> {


    /**
     * Created in onCreate; every use below assumes onCreate has already run.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Holds the latest environment check and is read only straight after it is assigned.
     */
    private InitResult mAutCheckResult;
    /**
     * 发送验证码
     */
    public ObservableField<String> phone = new ObservableField<>();
    public BindingCommand<View> fetchCode = new BindingCommand<>(v -> {
        checkPhone();
    });

    /**
     * 选中app协议
     */
    ObservableField<Boolean> checkbox = new ObservableField<>(true);

    /**
     * Mirrors the agreement checkbox into checkbox, which starts as true so one-tap is allowed
     * until the user unchecks it.
     */
    public BindingCommand<Boolean> checkBox = new BindingCommand<Boolean>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean checBox) {

            checkbox.set(checBox);
        }
    });

    /**
     * While the agreement is unchecked, this only shows a toast and never requests permissions.
     */
    public BindingCommand<View> loginWithLocalPhoneNum = new BindingCommand<>((v) -> {
        if (checkbox.get()) {
            checkPhoneStorePermission();
        } else {
            T.show("未同意协议");
        }
    });

    public BindingCommand<View> userAgreement=new BindingCommand<>(v -> {
        //用户协议
        Routerfit.register(RouterApi.class)
                .launchWebViewNoLogin(CommonConstant.USER_AGREEMENT);
    });

    public BindingCommand<View> privacyAgreement=new BindingCommand<>(v -> {
        //政策
        Routerfit.register(RouterApi.class)
                .launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY);
    });

    /**
     * 阿里云初始化回调
     */
    PreLoginResultListener preLoginResultListener = new PreLoginResultListener() {

        // Both pre-login callbacks are empty, so a failed pre-login does not stop a later
        // getLoginToken.
        @Override
        public void onTokenSuccess(String vendor) {
        }

        @Override
        public void onTokenFailed(String vendor, String ret) {
        }
    };

    /** The screen that held the one-tap slot before this one; it gets the slot back at destroy. */
    private TokenListener previousListener;

    /**
     * Receives the raw JSON of the one-tap token result once onCreate has placed it in
     * TokenListener.listeners.
     */
    TokenListener tokenListener=new TokenListener() {
        @Override
        public void onTokenSuccess(String ret) {
            // Dismisses first so the loading shown before getLoginToken is cleared on every
            // outcome.
            dismissLoading();
            TokenRet tokenRet = App.getGson().fromJson(ret, TokenRet.class);
            // Binds only when the JSON parses and its code is anything other than "6000"; a null
            // parse or that code is only logged.
            if (tokenRet != null && !tokenRet.getCode().equals("6000")) {
                //一键登录获取token成功
                activity.runOnUiThread(() -> bindPhone(tokenRet.getToken()));
            }else{
                Timber.i("一键登录："+ret);
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            // On failure the loading is cleared and the auth page is closed on the UI thread.
            dismissLoading();
            Timber.i("TokenResultListener->onTokenFailed:" + ret);
            activity.runOnUiThread(() -> {
                mAlicomAuthHelper.quitAuthActivity();
            });
        }
    };

    /**
     * 一键绑定
     *
     * @param token authorization
     */
    private void bindPhone(String token) {
        // The subscription is tied to the activity through autoDispose, so it is dropped when the
        // activity goes away.
        App.getRetrofit(LoginRegisterApi.class).bindPhoneInLogined(token)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity)).subscribe(new CommonObserver<Object>() {
            @Override
            public void onNext(Object loginBean) {
                T.show("绑定成功");
                SettingUtils.setBindPhoneState(true);
                // Signals the user page to reload so it shows the new bind state.
                GlobalInit.getAppVM().refreshUserPage.postValue(true);
                SettingUtils.setBindPhoneState(true);
                checkUserActiveCourse();
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // After the default error handling, closes the auth page so a failed bind does not
                // leave the user on it.
                mAlicomAuthHelper.quitAuthActivity();
            }
        });
    }

    /**
     * Both callbacks close the auth page; whether a course is active changes nothing else here.
     */
    void checkUserActiveCourse(){
        Routerfit.register(ServiceApi.class)
                .getCheckActiveCourseProvider()
                .execute(new ICheckActiveCourseProvider.CheckActiveCourseCallback() {
                    @Override
                    public void active() {
                        mAlicomAuthHelper.quitAuthActivity();
                    }

                    @Override
                    public void unActive() {
                        mAlicomAuthHelper.quitAuthActivity();
                    }

                });

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Saves the current slot holder before replacing it so onDestroy can restore the screen
        // that held it before.
        previousListener = TokenListener.listeners;
        TokenListener.listeners = tokenListener;
        /**
         * 获取实例
         */
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(activity, TokenListener.mTokenListener);
        mAlicomAuthHelper.setDebugMode(false);
        //设置超时时间
        mAlicomAuthHelper.preLogin(5, preLoginResultListener);

        // Styles the carrier auth page: nav colors from app resources, the button text "一键绑定", 42
        // height and 31 side margins, and the privacy option preset to checked.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setNavColor(App.getSafeColor(R.color.colorPrimary))
                .setNavReturnImgPath("back")
                .setNavTextColor(App.getSafeColor(R.color.textTitleBar))
                .setNavTextSize(18)
                .setNavText("")
                .setLogBtnText("一键绑定")
                .setLogBtnHeight(42)
                .setLogBtnBackgroundPath("selector_btn_colorblue_corner4")
                .setLogBtnMarginLeftAndRight(31)
                .setPrivacyState(true)
                .setLogoImgPath("logo_taltaro")
                .create();

        mAlicomAuthHelper.setAuthUIConfig(config);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Restores the previous holder only while this model still owns the slot; if a later
        // screen took it, the slot is left alone.
        if (TokenListener.listeners == tokenListener) {
            TokenListener.listeners = previousListener;
        }
        // Releases the auth helper when the view model is destroyed.
        mAlicomAuthHelper.onDestroy();
    }

    private void checkPhone() {
        // Checks only emptiness and length: "1380013800" (10 characters) is rejected, while any
        // 11-character string passes and is sent.
        if (TextUtils.isEmpty(phone.get()) || phone.get().length() != 11) {
            T.show("请输入正确的手机号码");
        } else {
            App.getRetrofit(HttpCommonApi.class)
                    .fetchCode(phone.get(), 6)
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object result) {
                            T.show("发送成功");
                            // After the code is sent, opens the code-entry screen with the number
                            // and the "LoginWithWX" tag.
                            Routerfit.register(RouterApi.class).skipInputMsgCodeActivity(phone.get(), "LoginWithWX");
                        }
                    });

        }
    }

    private void checkPhoneStorePermission() {
        XXPermissions.with(activity)
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Proceeds only if both permissions were granted; a partial grant does
                        // nothing further.
                        if (isAll) {
                            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
                            // A null check result skips the network check and goes straight to
                            // requesting the token.
                            if (mAutCheckResult != null) {
                                if (!mAutCheckResult.isCan4GAuth()) {
                                    T.show("请开启移动网络后重试");
                                    return;
                                }
                            }
                            // Loading is dismissed when a token result arrives.
                            showLoading("加载中");
                            //之前初始化好
                            mAlicomAuthHelper.getLoginToken(5000);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // The dialog cannot be dismissed by tapping outside. Cancel closes a
                        // screen through ActivityUtils, and "去设置" opens the app's permission
                        // settings.
                        new MyAlertDialog(activity)
                                .setCancelable(false)
                                .setTitle("温馨提示")
                                .setMessage("亲爱的用户，一键绑定功能需要获取您的手机信息和读写手机存储，请在设置界面打开对应权限")
                                .setCancelButton((dialog, which) -> {
                                    ActivityUtils.finishActivity();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                })
                                .setPositiveButton("去设置", (dialog, which) -> {
                                    XXPermissions.gotoPermissionSettings(activity);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                })
                                .show();
                    }
                });
    }
}
