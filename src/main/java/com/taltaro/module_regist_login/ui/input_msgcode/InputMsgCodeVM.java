/*
 * Drives the SMS code screen: a resend countdown started on create, resend requests, and
 * verification of the entered code for either phone login or phone binding, chosen by from.
 * canClickResend gates resend. The countdown clears it on subscribe and sets it again when it
 * terminates, and a failed resend request also sets it again. loginWithCode runs the login setup
 * provider as soon as a result arrives, then on the main thread closes everything for a
 * login-for-result caller or moves on to the course check or the WeChat binding screen.
 */
package com.taltaro.module_regist_login.ui.input_msgcode;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.LoginResult;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.entity.MsgCodeEntity;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class InputMsgCodeVM extends BaseViewModel<InputMsgCodeActivity> {
    /**
     * Only LoginWithPhone and LoginWithWX are handled; with any other value, code completion does
     * nothing and resend sends no request.
     */
    private String from;
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> resendCode = new ObservableField<>();
    public BindingCommand<View> connectService = new BindingCommand<>(v -> {
        Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 2);
    });

    public InputMsgCodeVM(String phone, String from) {
        this.phone.set(phone);
        this.from = from;
    }

    /**
     * Holds only the latest countdown. A new one starts only after a resend, which needs
     * canClickResend, and that is set only after the previous countdown has terminated, so no
     * earlier countdown is left running.
     */
    private Disposable disposable;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        timeDown();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Stops the countdown so no further label updates run after destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Starts false as a default boolean, so resend stays closed until the first countdown ends. It
     * is true only between a finished countdown or failed resend and the next tap.
     */
    private boolean canClickResend;

    /**
     * Resend is disabled on subscribe and enabled again when the countdown terminates.
     */
    private void timeDown() {
        disposable = RxUtils.rxCountDown(1, 60).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        canClickResend = false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate runs on both completion and error, so resend is reopened
                        // and the service row shown either way.
                        canClickResend = true;
                        resendCode.set("重新发送");
                        bindView.llService.setVisibility(View.VISIBLE);
                    }
                }).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Ticks of zero or below leave the label alone; the final text comes from
                        // the terminate action.
                        if (integer > 0) {
                            resendCode.set("重新发送(" + integer + "s)");
                        }
                    }
                });
    }

    public BindingCommand<View> resendCodeClick = new BindingCommand<>(v -> {
        if (canClickResend) {
            // Cleared before the request, so repeated taps while it is in flight get the wait
            // toast instead of a second send.
            canClickResend = false;
            if (TextUtils.equals("LoginWithPhone", from)) {
                App.getRetrofit(LoginRegisterApi.class)
                        .fetchCodeWithLogin(phone.get(), 6)
                        .compose(RxUtils.httpResponseTransformer())
                        .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                        .subscribe(new CommonObserver<MsgCodeEntity>() {
                            @Override
                            public void onNext(MsgCodeEntity msgCodeEntity) {
                                T.show("发送成功");
                                // Restarting the countdown keeps resend closed until that
                                // countdown ends again.
                                timeDown();
                            }

                            @Override
                            protected void onError(ApiException exception) {
                                super.onError(exception);
                                // Only a failed send reopens resend at once, without waiting for a
                                // countdown.
                                canClickResend = true;
                            }
                        });
            } else if (TextUtils.equals("LoginWithWX", from)) {
                App.getRetrofit(HttpCommonApi.class)
                        .fetchCode(phone.get(), 6)
                        .compose(RxUtils.httpResponseTransformer())
                        .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                        .subscribe(new CommonObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                                T.show("发送成功");
                                timeDown();
                            }

                            @Override
                            protected void onError(ApiException exception) {
                                super.onError(exception);
                                canClickResend = true;
                            }
                        });
            }

        } else {
            T.show("请稍后再试");
        }
    });

    /**
     * Called when the code input completes in the WeChat flow; the success branch checks from
     * again, so other flows get no follow-up.
     */
    public void bindPhoneVerifyMsgCode(String code) {
        App.getRetrofit(HttpCommonApi.class)
                .verifyCode(phone.get(), code)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        //验证成功后绑定手机号，刷新我的页面并检查课程激活状态
                        if (TextUtils.equals("LoginWithWX", from)) {
                            GlobalInit.getAppVM().refreshUserPage.postValue(true);
                            Boolean bindState = true;
                            SettingUtils.setBindPhoneState(bindState);
                            T.show("绑定成功");
                            // This may finish this screen, depending on what the activation
                            // provider reports; see checkUserActiveCourse.
                            checkUserActiveCourse();
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        // Codes 1101 and 1006 get the wrong-code toast; other errors use the
                        // default handling.
                        if (exception.code == 1101 || exception.code == 1006) {
                            T.show("验证码不正确");
                            dismissLoading();
                        } else {
                            super.onError(exception);
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Written in doOnNext from wx_bind == 1 and read later in onNext to pick the next screen.
     */
    private boolean isbindWeixin;

    public void loginWithCode(String code) {
        showLoading("登录中");
        App.getRetrofit(LoginRegisterApi.class)
                .loginWithMsgCode(
                        "android",
                        DeviceUtils.produceDeviceId(),
                        DeviceUtils.getIMEI(),
                        AppUtils.getAppInfo().getVersionName(),
                        phone.get(),
                        code
                ).compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<LoginResult>() {
                    @Override
                    public void accept(LoginResult loginResult) throws Exception {
                        // doOnNext sits upstream of the subscriber, so the setup provider receives
                        // the tokens before onNext navigates anywhere.
                        isbindWeixin = loginResult.getWx_bind() == 1;
                        Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider()
                                .execute(true, isbindWeixin,
                                        loginResult.getRefresh_token(),
                                        loginResult.getAuth_token(),
                                        loginResult.getOpenid(),
                                        loginResult.getPAGERECORDER());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        // A null flag counts as false and falls through to the normal navigation.
                        Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                        if (isLoginForResult != null && isLoginForResult) {
                            //用于 login forResult 登录结束后关闭所有页面
                            ActivityUtils.finishAllActivity();
                        } else {
                            if (isbindWeixin) {
                                //检查课程激活状态
                                checkUserActiveCourse();
                            } else {
                                //跳转到绑定微信页面，可以跳过，需要检查下课程的激活状态
                                Routerfit.register(RouterApi.class).skipBindWeixinActivity(true);
                                // Runs right after launching the binding screen, so the activation
                                // check does not wait for the user to bind or skip.
                                LoginWithWeiXinVM.onlyCheckActiveCourse();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        // Unlike binding verification, only 1101 gets the wrong-code toast here.
                        // Loading is dismissed on every error but is not dismissed on success.
                        if (exception.code == 1101) {
                            T.show("验证码不正确");
                            dismissLoading();
                        } else {
                            super.onError(exception);
                            dismissLoading();
                        }
                    }
                });
    }

    private void checkUserActiveCourse() {
        // Finishes this screen only when the provider reports an active course; unActive leaves it
        // open. The activity may be null, so it is checked before finishing.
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
