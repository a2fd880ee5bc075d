package com.taltaro.module_regist_login.service_imp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.entity.WXRxBusEntity;
import com.taltaro.lib_common.service.IWXAuthSucceedProvider;

import timber.log.Timber;

/**
 * Hands a WeChat auth result (from the app's wxapi entry activity) to the screens that observe
 * GlobalInit.getAppVM().weixinAuthResult: the login screens exchange the code for a login, the
 * bind screen binds it to the account.
 */
public class WXAuthSucceedProviderImp implements IWXAuthSucceedProvider {

    /** SendAuth.Resp errCode of a granted auth (BaseResp.ErrCode.ERR_OK). */
    private static final int ERR_OK = 0;

    @Override
    public void execute(String code) {
        postResult(ERR_OK, code);
    }

    /**
     * Posts status (the response's errCode: 0 granted, -2 cancelled, -4 denied) and the auth code
     * (null unless granted). Safe from any thread.
     */
    public static void postResult(int status, String code) {
        Timber.d("微信授权结果 status=%d", status);
        GlobalInit.getAppVM().weixinAuthResult.postValue(entity(status, code));
    }

    /** WXRxBusEntity has only getters, so it is filled the way a JSON answer would fill it. */
    static WXRxBusEntity entity(int status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("authCode", code);
        return new Gson().fromJson(o, WXRxBusEntity.class);
    }
}
