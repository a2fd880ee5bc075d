/*
 * Backs the password-login screen with two ways to sign in. The password path validates the bound
 * phone and password fields, fetches a one-time token, rebuilds the HTTP client with its auth
 * token, then posts the hashed credentials. The Weixin path sends an auth request through the
 * WXAPI SDK and waits on the app-wide weixinAuthResult LiveData registered in onCreate, then
 * exchanges the returned code for a login. Both paths run the shared login-success setup and
 * finish all activities when the app-wide isLoginForResult flag is true; otherwise they end in an
 * active-course check or a binding screen.
 */
package com.taltaro.module_regist_login.ui.login_pwd;

import android.text.TextUtils;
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
import com.taltaro.lib_common.entity.LoginToken;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class LoginWithPasswordVM extends BaseViewModel<LoginWithPasswordActivity> {

    /**
     * Two-way bound to the inputs and null until the user types; the checks below test isEmpty
     * first, so a null never reaches length().
     */
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public BindingCommand<View> userAgreement = new BindingCommand<>(view -> Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.USER_AGREEMENT));
    public BindingCommand<View> privacyAgreement = new BindingCommand<>(view -> Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY));
    /**
     * Agreement state, true by default, so login is allowed until the user unticks the box; the
     * checkBox command keeps it updated.
     */
    ObservableField<Boolean> checkbox = new ObservableField<>(true);
    /**
     * Written in the background doOnNext of excuteLogin and read in its onNext on the main thread;
     * the stream delivers onNext only after that write.
     */
    private boolean isBindWeixin;

    public BindingCommand<View> loginWithWeixin = new BindingCommand<>(view -> {
        if (checkbox.get()) {
            // A new SDK client is created on each tap. The loading dialog shown after sendReq
            // stays up until the weixinAuthResult observer dismisses it or the login finishes.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, CommonConstant.WEIXIN_APP_ID, true);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "taltaro_auth";
            api.sendReq(req);
            showLoading("登录中");
        } else {
            T.show("未同意协议");
        }
    });
    public BindingCommand<View> forgetPassword = new BindingCommand<>(view -> {
        Routerfit.register(RouterApi.class).skipSettingPasswordActivity("LoginWithPasswordVM", null);
    });
    public BindingCommand<View> loginWithPassword = new BindingCommand<>(view -> {
        // The phone must be exactly 11 characters starting with 1. For example, 13800000000
        // passes, while a 10-character number or one starting with 2 shows this toast.
        if (TextUtils.isEmpty(phone.get()) || phone.get().length() != 11 || !phone.get().startsWith("1")) {
            T.show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(password.get())) {
            T.show("密码不能空");
            return;
        }
        // Checks stop at the first failure, so a 5-character password shows only this message; the
        // agreement is checked last.
        if (password.get().length() < 6) {
            T.show("密码至少是6位");
            return;
        }
        if (checkbox.get()) {
            excuteLogin(phone.get(), password.get());
        } else {
            T.show("未同意协议");
        }
    });
    public BindingCommand<Boolean> checkBox = new BindingCommand<>(aBoolean -> checkbox.set(aBoolean));

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Observed with the activity as lifecycle owner, so callbacks stop once it is destroyed. A
        // null entity only clears the loading dialog.
        GlobalInit.getAppVM().weixinAuthResult.observe(activity, weiXinRxBusEntity -> {
            if (weiXinRxBusEntity == null) {
                dismissLoading();
                return;
            }
            // 0: success, -2: cancelled, -4: denied
            if (weiXinRxBusEntity.getStatus() == 0) {
                loginWithWXAuthCode(weiXinRxBusEntity.getAuthCode());
            } else if (weiXinRxBusEntity.getStatus() == -2) {
                dismissLoading();
            } else if (weiXinRxBusEntity.getStatus() == -4) {
                dismissLoading();
            } else {
                dismissLoading();
            }
        });
    }

    private void loginWithWXAuthCode(String code) {
        // Exchanges the auth code for a login. The doOnNext setup runs before the switch to the
        // main thread and gets telphone_bind == 1 plus the returned tokens, so it completes before
        // onNext picks the next step; the subscription is disposed at ON_DESTROY.
        App.getRetrofit(HttpCommonApi.class)
                .weixinAuth("android", DeviceUtils.produceDeviceId(), DeviceUtils.getIMEI(), AppUtils.getAppInfo().getVersionName(), code)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(loginResult -> Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider()
                        .execute(loginResult.getTelphone_bind() == 1, true, loginResult.getRefresh_token(), loginResult.getAuth_token(), loginResult.getOpenid(), loginResult.getPAGERECORDER()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        // A telphone_bind other than 1, e.g. 0, goes to the server-side bind check
                        // instead of finishing.
                        if (loginResult.getTelphone_bind() != 1) {
                            checkUserIsBindPhone();
                        } else {
                            // The flag is nullable; only an explicit true finishes every
                            // registered activity, and null or false falls through to the course
                            // check.
                            Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                            if (isLoginForResult != null && isLoginForResult) {
                                ActivityUtils.finishAllActivity();
                            } else {
                                checkUserActiveCourse();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Clears the loading dialog that was opened when the auth request was
                        // sent.
                        dismissLoading();
                    }
                });
    }

    private void checkUserIsBindPhone() {
        App.getRetrofit(HttpCommonApi.class).userIsBindPhone()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // A successful response records the phone as bound, then takes the same
                        // finish-or-check branch used after a Weixin login.
                        SettingUtils.setBindPhoneState(true);
                        Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                        if (isLoginForResult != null && isLoginForResult) {
                            ActivityUtils.finishAllActivity();
                        } else {
                            checkUserActiveCourse();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Code 1006 opens the bind-phone screen and closes every registered
                        // activity, this one included. Any other code shows the message and the
                        // code joined by a colon, e.g. fail:500.
                        if (ex.code == 1006) {
                            Routerfit.register(RouterApi.class).skipBindPhoneActivity(true);
                            LoginWithWeiXinVM.onlyCheckActiveCourse();
                            ActivityUtils.finishAllActivity();
                        } else {
                            T.show(ex.message + ":" + ex.code);
                        }
                    }
                });
    }

    public void excuteLogin(String phone, String password) {
        showLoading("登录中");
        App.getRetrofit(LoginRegisterApi.class).userLoginToken()
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<LoginToken>() {
                    @Override
                    public void accept(LoginToken loginToken) {
                        // Runs before the flatMap below issues the login request for the same
                        // token item.
                        Routerfit.register(ServiceApi.class).getBuildNewHttpClientProvider().build(loginToken.getAuthToken());
                    }
                })
                .flatMap(new Function<LoginToken, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<LoginResult> apply(LoginToken loginToken) {
                        // The phone is hashed once; the password is sent as md5(md5(password) +
                        // token), which mixes in the token from the first request. For password
                        // abc123 and token t, the value is the md5 of the abc123 digest followed
                        // by t.
                        return App.getRetrofit(LoginRegisterApi.class)
                                .userLogin(CommonUtil.md5(phone), CommonUtil.md5(CommonUtil.md5(password) + loginToken.getToken()), DeviceUtils.produceDeviceId(), DeviceUtils.getIMEI())
                                .compose(RxUtils.httpResponseTransformer(false))
                                .doOnNext(new Consumer<LoginResult>() {
                                    @Override
                                    public void accept(LoginResult loginResult) {
                                        // The setup gets true as its first flag and wx_bind == 1
                                        // as its second. The Weixin path mirrors this by passing
                                        // telphone_bind == 1 and true.
                                        isBindWeixin = loginResult.getWx_bind() == 1;
                                        Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider()
                                                .execute(true, loginResult.getWx_bind() == 1, loginResult.getRefresh_token(), loginResult.getAuth_token(), loginResult.getOpenid(), loginResult.getPAGERECORDER());
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                        if (isLoginForResult != null && isLoginForResult) {
                            ActivityUtils.finishAllActivity();
                        } else {
                            // With no Weixin account bound, e.g. wx_bind 0, the bind-Weixin screen
                            // opens instead of the course check.
                            if (isBindWeixin) {
                                checkUserActiveCourse();
                            } else {
                                Routerfit.register(RouterApi.class).skipBindWeixinActivity(true);
                                LoginWithWeiXinVM.onlyCheckActiveCourse();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors from either the token request or the login request reach here, so
                        // the loading dialog is cleared in both cases.
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    private void checkUserActiveCourse() {
        // Only the active callback acts: it finishes this screen if the activity is still
        // attached, while unActive leaves it open.
        Routerfit.register(ServiceApi.class).getCheckActiveCourseProvider().execute(new ICheckActiveCourseProvider.CheckActiveCourseCallback() {
            @Override
            public void active() {
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void unActive() {
            }
        });
    }

}
