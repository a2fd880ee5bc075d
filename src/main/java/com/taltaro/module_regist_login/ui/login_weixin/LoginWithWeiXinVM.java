/*
 * Runs WeChat login for the login screen. The login command sends a SendAuth request through the
 * WeChat SDK and shows a loading indicator, but only while the agreement checkbox is ticked. The
 * result arrives through the shared app view model's weixinAuthResult, which is observed from
 * onCreate. Status 0 sends the auth code to the server; any other status, or null, only dismisses
 * the loading indicator. After a successful exchange the login-success provider runs, and then the
 * flow either checks phone binding or, if a phone is bound, closes all activities when login was
 * started for a result, or otherwise checks course activation.
 */
package com.taltaro.module_regist_login.ui.login_weixin;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.LoginResult;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.api.LoginRegisterApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LoginWithWeiXinVM extends BaseViewModel<LoginWithWeiXinActivity> {

    public ObservableField<String> phone = new ObservableField<>();
    /**
     * Starts as true, so WeChat login works without touching the checkbox; the checkBox command
     * updates it.
     */
    ObservableField<Boolean> checkbox = new ObservableField<>(true);

    //微信登录
    public BindingCommand<View> loginWithWeixin = new BindingCommand<View>(v -> {
        // Checked for null before unboxing, since the field may hold null.
        if (checkbox.get() != null && checkbox.get()) {
            // The third argument asks the SDK to check the app signature.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, CommonConstant.WEIXIN_APP_ID,true);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns this state value with the response.
            req.state = "taltaro_auth";
            api.sendReq(req);
            // The indicator stays until the auth observer handles a non-zero status or null, or
            // the server exchange fails.
            showLoading("登录中");
        } else {
            T.show("未同意协议");
        }
    });

    //手机号码登录
    public BindingCommand<View> loginWithPhone = new BindingCommand<View>(v -> {
        Routerfit.register(RouterApi.class).skipLoginWithPhoneActivity();
    });

    //用户协议
    public BindingCommand<View> userAgreement = new BindingCommand<View>(v -> {
        Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.USER_AGREEMENT);
    });

    //隐私协议
    public BindingCommand<View> privacyAgreement = new BindingCommand<View>(v -> {
        Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY);
    });

    //选择
    public BindingCommand<Boolean> checkBox = new BindingCommand<Boolean>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            checkbox.set(aBoolean);
        }
    });

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Observation uses the activity as lifecycle owner, so callbacks follow the activity's
        // lifecycle.
        observeWXAuth();
    }

    private void observeWXAuth() {
        GlobalInit.getAppVM().weixinAuthResult.observe(activity, wxRxBusEntity -> {
            // A null result is treated like a failed authorization.
            if (wxRxBusEntity == null) {
                dismissLoading();
                return;
            }
            // Only status 0 goes on; -2, -4 and every other value just dismiss the loading
            // indicator, which stays shown during the server exchange.
            if (wxRxBusEntity.getStatus() == 0) {
                loginWithWXAuthCode(wxRxBusEntity.getAuthCode());
            } else if (wxRxBusEntity.getStatus() == -2) {
                dismissLoading();
            } else if (wxRxBusEntity.getStatus() == -4) {
                dismissLoading();
            } else {
                dismissLoading();
            }
        });
    }

    private void loginWithWXAuthCode(String code) {
        // Sends the platform, device id, IMEI, app version name and the WeChat auth code.
        App.getRetrofit(HttpCommonApi.class).weixinAuth("android", DeviceUtils.produceDeviceId(),
                DeviceUtils.getIMEI(), AppUtils.getAppInfo().getVersionName(),code)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(result -> {
                    // doOnNext comes before observeOn, so the login-success setup runs before the
                    // main-thread callback. It receives whether telphone_bind is 1, the tokens,
                    // openid and PAGERECORDER.
                    int hasPhone = result.getTelphone_bind();
                    Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider()
                            .execute(hasPhone == 1,true,result.getRefresh_token()
                                    ,result.getAuth_token(),result.getOpenid(),result.getPAGERECORDER());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        int hasPhone = result.getTelphone_bind();
                        // Any telphone_bind value other than 1 sends the flow to ask the server
                        // whether a phone is bound.
                        if (hasPhone != 1) { //绑定手机号码
                            checkUserIsBindPhone();
                        } else {
                            // A null isLoginForResult counts as false.
                            boolean isForResult = GlobalInit.getAppVM().isLoginForResult.get() != null &&
                                    GlobalInit.getAppVM().isLoginForResult.get();
                            if (isForResult) ActivityUtils.finishAllActivity();
                            else checkUserActiveCourse();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Loading is dismissed here only on error; success paths leave it to the
                        // screens that follow.
                        dismissLoading();
                    }
                });
    }

    //检查用户是否绑定手机号
    private void checkUserIsBindPhone() {
        App.getRetrofit(HttpCommonApi.class).userIsBindPhone()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // A successful response means the account already has a bound phone.
                        SettingUtils.setBindPhoneState(true);
                        boolean isForResult = GlobalInit.getAppVM().isLoginForResult.get() != null &&
                                GlobalInit.getAppVM().isLoginForResult.get();
                        if (isForResult) ActivityUtils.finishAllActivity();
                        else checkUserActiveCourse(); //只检测激活课程
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Code 1006 means no bound phone: the state is stored as false, the
                        // bind-phone screen opens and only course activation is checked. Any other
                        // code shows its message and code as a toast.
                        if (e.code == 1006) {
                            SettingUtils.setBindPhoneState(false);
                            Routerfit.register(RouterApi.class).skipBindPhoneActivity(true);
                            //只检查激活课程即可
                            onlyCheckActiveCourse();
                        } else T.show(e.message + ":" + e.code);
                    }
                });
    }

    /**
     * 只检测激活课程
     */
    public static void onlyCheckActiveCourse() {
        App.getRetrofit(LoginRegisterApi.class).checkActiveCourse()
                .compose(RxUtils.httpResponseTransformer(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Object>(){
                    @Override
                    public void onNext(Object object) {
                        KVUtils.put("key_is_new_user",false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Timber.i("检查有没有激活过课程：" + e.code + ":" + e.message);
                        if (e.code == 1006) KVUtils.put("key_is_new_user",true);
                    }
                });
    }

    //检查用户是否激活课程
    private void checkUserActiveCourse() {
        Routerfit.register(ServiceApi.class).getCheckActiveCourseProvider()
                .execute(new ICheckActiveCourseProvider.CheckActiveCourseCallback() {
                    @Override
                    public void active() {
                        // An active course closes the login screen; the null check covers an
                        // activity that is no longer attached.
                        if (activity != null) activity.finish();
                    }

                    @Override
                    public void unActive() {//用户未激活课程

                    }
                });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
    }
}
