package com.taltaro.cm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.module_regist_login.service_imp.WXAuthSucceedProviderImp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * The activity WeChat opens (at {@code <application id>.wxapi.WXEntryActivity}) to hand back the answer
 * to a request of this app. An auth answer (SendAuth.Resp) goes to the screens observing
 * AppViewModel.weixinAuthResult: a granted one with its code through the WeChat-auth provider, a
 * cancelled or denied one with its status only. Share answers need nothing. The activity shows nothing
 * and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled = false;
        try {
            handled = api.handleIntent(intent, this);
        } catch (RuntimeException e) {
            Timber.e(e, "WXEntryActivity: 无法处理微信的返回");
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Timber.d("WXEntryActivity onResp type=%d errCode=%d", resp.getType(), resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Routerfit.register(ServiceApi.class).getWXAuthSucceedProvider().execute(((SendAuth.Resp) resp).code);
            } else {
                WXAuthSucceedProviderImp.postResult(resp.errCode, null);
            }
        }
        finish();
    }
}
