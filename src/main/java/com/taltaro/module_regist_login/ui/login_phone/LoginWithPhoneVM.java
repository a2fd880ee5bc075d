/*
 * Backs the login screen's three entry points: one-tap login with the device's number through
 * PhoneNumberAuthHelper, WeChat authorization, and SMS code login. Each action first checks the
 * agreement checkbox and then calls a backend login. Before onNext runs, a doOnNext step hands the
 * returned tokens to the login-success provider. The result then leads to one of three outcomes:
 * finish every activity when the app-level isLoginForResult flag is set, run the active-course
 * check, or route to a bind-phone or bind-WeChat screen. onCreate must run before any one-tap
 * action, because it creates the helper, installs the token listener and starts observing WeChat
 * results; onDestroy releases the helper.
 */
package com.taltaro.module_regist_login.ui.login_phone;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.LoginResult;
import com.taltaro.lib_common.entity.WXRxBusEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.entity.MsgCodeEntity;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM;
import com.taltaro.module_regist_login.util.TokenListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

/**
 * 用途：手机号登录或注册对应的ViewModel
 */
public class LoginWithPhoneVM extends BaseViewModel<LoginWithPhoneActivity> {

    /**
     * Created in onCreate and released in onDestroy. It runs the environment check, requests the
     * login token and closes the auth page on failure or once the course check finishes.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Holds the latest checkAuthEnvEnable result, refreshed on each fully granted permission
     * request.
     */
    private InitResult mAutCheckResult;//条件检测结果
    /**
     * Set only by the one-tap button; checkUserActiveCourse closes the auth page only when it is
     * true, so WeChat login never touches that page.
     */
    private boolean isLocalPhoneLogin;
    /**
     * Written in loginWithLocalPhone's doOnNext and read later in its onNext, so those two steps
     * must keep that order.
     */
    private boolean isBindWeixin;//true：已绑定微信

    //预取号回调
    PreLoginResultListener preLoginResultListener = new PreLoginResultListener() {
        @Override
        public void onTokenSuccess(String requestID) {

        }

        @Override
        public void onTokenFailed(String requestID, String error) {

        }
    };

    TokenListener mTokenListener = new TokenListener() {
        @Override
        public void onTokenSuccess(String ret) {
            TokenRet tokenRet = App.getGson().fromJson(ret, TokenRet.class);
            // A null parse result or the code "6000" is only logged. Any other code goes on to log
            // in with the returned token.
            if (tokenRet == null || tokenRet.getCode().equals("6000")) {
                Timber.i("一键登录：" + ret);
                return;
            }
            // Posts the backend login to the UI thread, where loginWithLocalPhone subscribes.
            activity.runOnUiThread(() -> loginWithLocalPhone(tokenRet.getToken()));
        }

        @Override
        public void onTokenFailed(String ret) {
            // Clears the loading indicator shown before getLoginToken and closes the auth page on
            // the UI thread.
            dismissLoading();
            Timber.i("TokenResultListener->onTokenFailed:" + ret);
            activity.runOnUiThread(() -> {
                mAlicomAuthHelper.quitAuthActivity();
            });
        }
    };

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The listener object is published to the static TokenListener.listeners before the helper
        // is created with TokenListener.mTokenListener as its callback.
        TokenListener.listeners = mTokenListener;
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(activity, TokenListener.mTokenListener);//初始化
        mAlicomAuthHelper.setDebugMode(false);//是否开启debug模式，默认false
        // Starts a number pre-fetch ahead of any button press; its listener does nothing with the
        // result.
        mAlicomAuthHelper.preLogin(5, preLoginResultListener);//预取号
        // Styles the helper's auth page. setPrivacyState(true) pre-checks its privacy box, so the
        // user does not have to tick it there.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavColor(App.getSafeColor(R.color.colorPrimary)) //导航栏背景色
                .setNavReturnImgPath("back") //导航栏返回按钮图标
                .setNavTextColor(App.getSafeColor(R.color.textTitleBar)) //导航栏文字颜色
                .setNavTextSize(18) //导航栏文字大小
                .setNavText("") //导航栏文字
                .setLogBtnHeight(42)
                .setLogBtnBackgroundPath("selector_btn_colorblue_corner4")//登录按钮背景
                .setLogBtnMarginLeftAndRight(31)
                .setPrivacyState(true)              // 隐私协议框是否默认选中，默认不选中
                .setLogoImgPath("logo_taltaro") //logo
                .create());

        //观察微信授权状态
        observeWXAuth();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Null check guards the case where onCreate never assigned the helper.
        if (mAlicomAuthHelper != null) {
            mAlicomAuthHelper.onDestroy();
        }
    }

    public BindingCommand<View> loginWithPwd = new BindingCommand<>(v -> Routerfit.register(RouterApi.class).skipLoginWithPasswordActivity());

    /**
     * Agreement checkbox state, starting checked. The checkBox command writes it and all three
     * login actions read it.
     */
    ObservableField<Boolean> checkbox = new ObservableField<>(true);
    public BindingCommand<View> loginWithLocalPhoneNum = new BindingCommand<>(v -> {
        // A null value counts as unchecked, so the user sees the "not agreed" toast.
        if (checkbox.get() != null && checkbox.get()) {
            isLocalPhoneLogin = true;
            checkPhoneStorePermission();
        } else {
            T.show("未同意协议");
        }
    });

    public BindingCommand<View> loginWithWeixin = new BindingCommand<>(v -> {
        if (checkbox.get() != null && checkbox.get()) {
            // Only sends the authorization request. The reply arrives through the app-level
            // weixinAuthResult LiveData handled in observeWXAuth.
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(activity, CommonConstant.WEIXIN_APP_ID, true);
            SendAuth.Req req = new SendAuth.Req();
            //scope作用域
            req.scope = "snsapi_userinfo";
            //state状态
            req.state = "taltaro_auth";
            wxAPI.sendReq(req);

            // The loading indicator stays up until the observer sees a non-success status or the
            // backend call fails.
            showLoading("登录中");
        } else {
            T.show("未同意协议");
        }
    });

    //观察微信授权返回结果
    private void observeWXAuth() {
        final LiveData<WXRxBusEntity> weixinAuthResult = GlobalInit.getAppVM().weixinAuthResult;
        // Observing with the activity as owner ties delivery to its lifecycle; LiveData stops
        // updates once it is destroyed.
        weixinAuthResult.observe(activity, new Observer<WXRxBusEntity>() {
            @Override
            public void onChanged(WXRxBusEntity wxRxBusEntity) {
                // A null value clears the loading indicator and nothing else happens.
                if (wxRxBusEntity == null) {
                    dismissLoading();
                    return;
                }

                //微信授权成功
                if (wxRxBusEntity.getStatus() == BaseResp.ErrCode.ERR_OK) {
                    // Only ERR_OK continues to the backend. User cancel, auth denied and any other
                    // status just dismiss the loading indicator.
                    loginWithWXAuthCode(wxRxBusEntity.getAuthCode());
                }

                //取消授权
                else if (wxRxBusEntity.getStatus() == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    dismissLoading();
                }

                //拒绝授权
                else if (wxRxBusEntity.getStatus() == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    //接入微信登录，用微信授权码登录
    private void loginWithWXAuthCode(String authCode) {
        // Sends the platform, device id, IMEI, app version and auth code. doOnNext stores the
        // login state, passing phone-bound as telphone_bind == 1 and WeChat-bound as true, before
        // results move to the main thread.
        App.getRetrofit(HttpCommonApi.class)
                .weixinAuth("android"
                        , DeviceUtils.produceDeviceId()
                        , DeviceUtils.getIMEI()
                        , AppUtils.getAppInfo().getVersionName(), authCode)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(result -> {
                    //设置登录成功信息
                    Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider()
                            .execute(result.getTelphone_bind() == 1, true,
                                    result.getRefresh_token(),
                                    result.getAuth_token(),
                                    result.getOpenid(),
                                    result.getPAGERECORDER());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        //1:已绑定手机号
                        if (result.getTelphone_bind() != 1) {
                            // A value other than 1 asks the server about the phone binding; 1 goes
                            // straight to the finish-all or course-check branch.
                            checkUserIsBindPhone();
                        } else {
                            //指定登录后返回
                            Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                            if (isLoginForResult != null && isLoginForResult) {
                                // When login was requested for a result, every tracked activity is
                                // closed instead of running the course check.
                                ActivityUtils.finishAllActivity();
                            } else {
                                //检测是否开通有效课程
                                checkUserActiveCourse();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Failures clear the loading indicator after the base error handling.
                        dismissLoading();
                    }
                });
    }

    /**
     * 判断是否绑定手机号
     */
    private void checkUserIsBindPhone() {
        App.getRetrofit(HttpCommonApi.class)
                .userIsBindPhone()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // A successful response records the phone as bound locally, then continues
                        // exactly like a bound WeChat login.
                        SettingUtils.setBindPhoneState(true);
                        //指定登录后返回
                        Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                        if (isLoginForResult != null && isLoginForResult) {
                            ActivityUtils.finishAllActivity();
                        } else {
                            //检测是否开通有效课程
                            checkUserActiveCourse();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Code 1006 opens the bind-phone screen and runs LoginWithWeiXinVM's
                        // course check. Any other error shows a toast built as message + ":" +
                        // code, e.g. "xxx:500".
                        if (e.code == 1006) {//未绑定手机号
                            Routerfit.register(RouterApi.class).skipBindPhoneActivity(true);
                            LoginWithWeiXinVM.onlyCheckActiveCourse();
                        } else {
                            T.show(e.message + ":" + e.code);
                        }
                    }
                });
    }

    //接入本机号码认证登录，用token登录
    private void loginWithLocalPhone(String token) {
        // Exchanges the one-tap token for a login. doOnNext always reports the phone as bound and
        // sets isBindWeixin from wx_bind == 1 before storing the tokens.
        App.getRetrofit(LoginRegisterApi.class).loginWithLocalPhone("android", DeviceUtils.produceDeviceId(),
                DeviceUtils.getIMEI(),
                AppUtils.getAppInfo().getVersionName(),
                token)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<LoginResult>() {
                    @Override
                    public void accept(LoginResult result) throws Exception {
                        //设置登录成功信息
                        isBindWeixin = result.getWx_bind() == 1;
                        Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider()
                                .execute(true, isBindWeixin,
                                        result.getRefresh_token(),
                                        result.getAuth_token(),
                                        result.getOpenid(),
                                        result.getPAGERECORDER());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        //指定登录后返回
                        Boolean isLoginForResult = GlobalInit.getAppVM().isLoginForResult.get();
                        if (isLoginForResult != null && isLoginForResult) {
                            // If isLoginForResult is false, a bound WeChat account goes to the
                            // course check; an unbound one opens the bind-WeChat screen and runs
                            // LoginWithWeiXinVM's course check.
                            ActivityUtils.finishAllActivity();
                        } else {
                            //1:已绑定微信
                            if (isBindWeixin) {
                                //检测是否开通有效课程
                                checkUserActiveCourse();
                            } else {
                                Routerfit.register(RouterApi.class).skipBindWeixinActivity(true);
                                LoginWithWeiXinVM.onlyCheckActiveCourse();
                            }
                        }
                    }
                });
    }

    /**
     * 登录成功检测用户开通服务状态
     */
    private void checkUserActiveCourse() {
        // Both callbacks close the auth page only after a one-tap login. An active course also
        // finishes this activity; an inactive one leaves it open.
        Routerfit.register(ServiceApi.class).getCheckActiveCourseProvider()
                .execute(new ICheckActiveCourseProvider.CheckActiveCourseCallback() {
                    @Override
                    public void active() {
                        if (mAlicomAuthHelper != null && isLocalPhoneLogin) {
                            mAlicomAuthHelper.quitAuthActivity();
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void unActive() {
                        if (mAlicomAuthHelper != null && isLocalPhoneLogin) {
                            mAlicomAuthHelper.quitAuthActivity();
                        }
                    }
                });
    }

    /**
     * Opens the user agreement in the no-login web view, the same page as the activity's terms
     * dialog link.
     */
    public BindingCommand<View> userAgreement = new BindingCommand<>(v -> Routerfit.register(RouterApi.class)
            .launchWebViewNoLogin(CommonConstant.USER_AGREEMENT));//登录协议
    public BindingCommand<View> privacyAgreement = new BindingCommand<>(v -> Routerfit.register(RouterApi.class)
            .launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY));//隐私政策

    /*******************************************短信登录***********************************************/
    public ObservableField<String> phone = new ObservableField<>();

    /**
     * The number must be non-empty, exactly 11 characters and start with "1". A 10-digit entry or
     * one starting with "2" is rejected before any request.
     */
    public BindingCommand<View> fetMsgCode = new BindingCommand<>(v -> {
        if (TextUtils.isEmpty(phone.get()) || phone.get().length() != 11 || !phone.get().startsWith("1")) {
            T.show("请输入正确的手机号码");
            return;
        }

        // Unlike the other actions there is no null check here, so a null value would fail on
        // unboxing.
        if (checkbox.get()) {
            fetchCode(phone.get());
        } else {
            T.show("未同意协议");
        }
    });

    /**
     * 获取验证码
     */
    private void fetchCode(String phoneNumber) {
        // Loading is cleared in onComplete or onError. doOnNext builds a new HTTP client with the
        // returned auth token before onNext opens the code input screen, tagged "LoginWithPhone".
        showLoading("发送中");
        App.getRetrofit(LoginRegisterApi.class)
                .fetchCodeWithLogin(phoneNumber, 6)
                .compose(RxUtils.httpResponseTransformer())
                .doOnNext(new Consumer<MsgCodeEntity>() {
                    @Override
                    public void accept(MsgCodeEntity entity) throws Exception {
                        //创建一个新的httpclient
                        Routerfit.register(ServiceApi.class).getBuildNewHttpClientProvider().build(entity.getAuth_token());

                    }
                })
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<MsgCodeEntity>() {
                    @Override
                    public void onNext(MsgCodeEntity msgCodeEntityResult) {
                        T.show("发送成功");
                        Routerfit.register(RouterApi.class).skipInputMsgCodeActivity(phoneNumber, "LoginWithPhone");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Two-way binding target that copies the checkbox view's state into checkbox.
     */
    public BindingCommand<Boolean> checkBox = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            checkbox.set(aBoolean);
        }
    });

    /*权限检测读取手机状态-----------*/
    private void checkPhoneStorePermission() {
        // Both permissions are requested together. hasPermission acts only when isAll is true, so
        // a partial grant does nothing here.
        XXPermissions.with(activity)
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            //检测是否满足一键登录的条件
                            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
                            // A null check result falls through to requesting a token; only an
                            // explicit false from isCan4GAuth stops with the mobile-network toast.
                            if (mAutCheckResult != null && !mAutCheckResult.isCan4GAuth()) {
                                T.show("请开启移动网络后重试");
                            } else {
                                //启动授权页
                                showLoading("加载中");
                                // The token result arrives through the token listener, which
                                // either logs in or clears the loading shown here.
                                mAlicomAuthHelper.getLoginToken(5000);
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Non-cancelable: the cancel button closes the current activity through
                        // ActivityUtils, and the other button opens the app's permission settings.
                        new MyAlertDialog(activity).setCancelable(false)
                                .setTitle("温馨提示")
                                .setMessage("亲爱的用户，一键登录功能需要获取您的手机信息和读写手机存储，请在设置界面打开对应权限")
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
