/*
 * Drives a password-reset screen. It holds the phone, SMS code and two password fields that are
 * bound to the view, requests an SMS code, validates the form, and submits the new password to one
 * of two endpoints. The endpoint is chosen by the from string given at construction. A successful
 * code request starts a countdown that blocks new requests through canClickResend and relabels the
 * resend button on each tick; its subscription is kept in disposable and released on destroy. When
 * from is "LoginWithPasswordVM", the code response's auth token rebuilds the HTTP client and a
 * successful reset runs the login setup; when it is "AccountSecurityVM", a successful reset just
 * closes the screen.
 */
package com.taltaro.module_regist_login.ui.setting_pwd;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.LoginResult;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.entity.MsgCodeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SettingPasswordVM extends BaseViewModel<SettingPasswordActivity> {

    public ObservableField<String> mPhone = new ObservableField<>();
    public ObservableField<String> mShortCode = new ObservableField<>();
    public ObservableField<String> mNewPassword = new ObservableField<>();
    public ObservableField<String> mNewPasswordAgain = new ObservableField<>();
    /**
     * Label of the code button. It starts with the initial get-code text and is rewritten by
     * timeDown on each tick and again when the countdown ends.
     */
    public ObservableField<String> resendCode = new ObservableField<>("获取验证码");
    /**
     * Submits only after checkParams passes, then routes on from; for example, from
     * "AccountSecurityVM" calls the account-security endpoint.
     */
    public BindingCommand<View> postNewPassword = new BindingCommand<>(view -> {
        if (checkParams()) {
            if (TextUtils.equals(this.from, "LoginWithPasswordVM")) {
                postNewPasswordInlogin();
            } else if (TextUtils.equals(this.from, "AccountSecurityVM")) {
                postNewPasswordInAccountSecurity();
            }
        }
    });
    /**
     * False from the moment a countdown subscribes until it terminates, so fetchMsgCode answers
     * taps in that window with a retry-later toast.
     */
    private boolean canClickResend = true;
    public BindingCommand<View> connectService = new BindingCommand<>(view ->
            (Routerfit.register(RouterApi.class)).launchKeFuActivity(-1, 2)
    );
    public BindingCommand<View> fetchMsgCode = new BindingCommand<>(view -> {
        if (canClickResend) {
            // The phone must be non-empty, exactly 11 characters long and start with "1"; for
            // example, "12345678901" passes, while "2234567890" fails on both length and prefix.
            if (!TextUtils.isEmpty(mPhone.get()) && mPhone.get().length() == 11 && mPhone.get().startsWith("1")) {
                App.getRetrofit(LoginRegisterApi.class).fetchCodeWithLogin(mPhone.get(), 6)
                        .compose(RxUtils.httpResponseTransformer())
                        .doOnNext(new Consumer<MsgCodeEntity>() {
                            @Override
                            public void accept(MsgCodeEntity entity) throws Exception {
                                if (TextUtils.equals(from, "LoginWithPasswordVM")) {
                                    // 用返回的token重建网络客户端
                                    Routerfit.register(ServiceApi.class).getBuildNewHttpClientProvider().build(entity.getAuth_token());
                                }
                            }
                        })
                        .as(RxUtils.autoDisposeConverter(activity))
                        .subscribe(new CommonObserver<MsgCodeEntity>() {
                            @Override
                            public void onNext(MsgCodeEntity entity) {
                                T.show("发送成功");
                                // The countdown starts only after a successful send, so a failed
                                // request leaves canClickResend true.
                                timeDown();
                            }
                        });
            } else {
                T.show("请输入正确的手机号码");
            }
        } else {
            T.show("请稍后再试");
        }

    });
    /**
     * Set once in the constructor. It is compared against "LoginWithPasswordVM" and
     * "AccountSecurityVM" to pick both the token handling and the reset endpoint.
     */
    private String from;
    /**
     * Holds the countdown subscription so that a new countdown or onDestroy can dispose the
     * previous one.
     */
    private Disposable disposable;

    public SettingPasswordVM(String from, String phone) {
        super();
        this.from = from;
        mPhone.set(phone);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // The countdown is subscribed without the activity's autoDispose converter, so it is
        // released here explicitly.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /*登录界面—忘记密码进来*/
    private void postNewPasswordInlogin() {
        App.getRetrofit(LoginRegisterApi.class)
                .forgetPasswordInLogin("android",
                        DeviceUtils.produceDeviceId(),
                        DeviceUtils.getIMEI(),
                        AppUtils.getAppInfo().getVersionName(),
                        mPhone.get(),
                        mShortCode.get(),
                        mNewPassword.get())
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<LoginResult>() {
                    @Override
                    public void accept(LoginResult loginResult) throws Exception {
                        Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider().execute(
                                true,
                                loginResult.getWx_bind()==1,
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
                    public void onNext(LoginResult result) {
                        //判断是否全都finish
                        Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                        // A null flag counts as false. When the flag is true, every activity is
                        // finished; otherwise a success toast shows and the active-course check
                        // runs.
                        if (isLoginForResult != null && isLoginForResult) {
                            ActivityUtils.finishAllActivity();
                        } else {
                            T.show("新密码设置成功");
                            // 判断是否有在途课程
                            checkUserActiveCourse();
                        }
                    }
                });
    }

    /*账号安全-设置新密码*/
    private void postNewPasswordInAccountSecurity() {
        App.getRetrofit(LoginRegisterApi.class)
                .setNewPassword(mPhone.get(), mShortCode.get(), mNewPassword.get())
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        T.show("新密码设置成功");
                        // This path runs no login setup; it only closes the current activity.
                        activity.finish();
                    }
                });
    }

    private void checkUserActiveCourse() {
        Routerfit.register(ServiceApi.class).getCheckActiveCourseProvider().execute();
    }

    /**
     * Checks run in order and stop at the first failure, which shows its toast and returns false.
     * For example, a 5-character code fails the code check even if the passwords differ, and a
     * 5-character password fails the length check before the match check is reached.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(mPhone.get()) || mPhone.get().length() != 11) {
            T.show("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(mShortCode.get()) || mShortCode.get().length() != 6) {
            T.show("验证码不正确");
            return false;
        }
        if (TextUtils.isEmpty(mNewPassword.get())) {
            T.show("请输入新的密码");
            return false;
        }
        if (mNewPassword.get().length() < 6) {
            T.show("至少输入6位密码");
            return false;
        }
        // An empty repeat field fails here as well as a mismatched one.
        if (TextUtils.isEmpty(mNewPasswordAgain.get()) || !TextUtils.equals(mNewPassword.get(), mNewPasswordAgain.get())) {
            T.show("两次密码不一致");
            return false;
        }
        // Runs last, so a password is rejected for disallowed characters only after the length and
        // match checks pass.
        if (CommonUtil.isContainSpeciallStr(mNewPassword.get())) {
            T.show("密码只能设置数字+字母");
            return false;
        }
        return true;
    }

    /**
     * Any running countdown is disposed first, so two countdowns never update the label at the
     * same time.
     */
    private void timeDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = RxUtils.rxCountDown(1, 60)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        canClickResend = false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the countdown completes or errors. It re-enables the code
                        // request, sets the resend label and shows the customer-service row.
                        canClickResend = true;
                        resendCode.set("重新发送");
                        bindView.llService.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only positive ticks update the label; for example, tick 5 sets it to the
                        // resend text with "(5s)" appended.
                        if (integer > 0) {
                            resendCode.set("重新发送(" + integer + "s)");
                        }
                    }
                });
    }
}
