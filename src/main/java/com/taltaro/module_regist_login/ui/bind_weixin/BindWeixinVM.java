/*
 * Binds a WeChat account to the current user. The weixinAuth command sends a SendAuth request to
 * WeChat, and the result comes back through the app-wide weixinAuthResult LiveData that onCreate
 * observes. Only an entity with status 0 leads to bindWeixin with its auth code. On success the
 * bind state is saved, the user and home pages are told to refresh, and the active-course provider
 * runs.
 */
package com.taltaro.module_regist_login.ui.bind_weixin;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.WXRxBusEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.api.LoginRegisterApi;

public class BindWeixinVM extends BaseViewModel<BindWeixinActivity> {

    private final boolean isFromLogin;

    public BindWeixinVM(boolean isFromLogin) {
        this.isFromLogin = isFromLogin;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        // Uses the activity as the lifecycle owner, so observation ends with it; LiveData also
        // passes a new observer its latest value, so a result already stored there reaches this
        // screen once it becomes active.
        GlobalInit.getAppVM().weixinAuthResult.observe(activity, new Observer<WXRxBusEntity>() {
            @Override
            public void onChanged(WXRxBusEntity entity) {
                if(entity!=null){
                    // Null entities and any status other than 0 are ignored without a message.
                    if(entity.getStatus()==0){
                        requestAuthToken(entity.getAuthCode());
                    }
                }
            }
        });
    }

    public BindingCommand<View> weixinAuth=new BindingCommand<>(v -> {
        // Builds the WeChat API with the app id and signature checking on, then asks for the
        // snsapi_userinfo scope with a fixed state string.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, CommonConstant.WEIXIN_APP_ID, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "taltaro_auth";
        api.sendReq(req);
    });

    /**
     * 用微信授权码绑定微信
     * @param authCode 微信授权码
     */
    private void requestAuthToken(String authCode) {
        App.getRetrofit(LoginRegisterApi.class).bindWeixin(authCode)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        T.show("绑定成功");
                        SettingUtils.setBindWeixinState(true);
                        GlobalInit.getAppVM().refreshUserPage.postValue(true);
                        GlobalInit.getAppVM().refreshHomePage.postValue(true);
                        //绑定微信后检查是否有激活的课程
                        checkUserActiveCourse();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Adds nothing beyond the default error handling.
                        super.onError(e);
                    }
                });

    }

    /**
     * 绑定微信后检查是否有激活的课程
     */
    void checkUserActiveCourse(){
        // Runs the provider without a callback, so nothing here depends on whether a course is
        // active.
        Routerfit.register(ServiceApi.class)
                .getCheckActiveCourseProvider()
                .execute();
    }
}
