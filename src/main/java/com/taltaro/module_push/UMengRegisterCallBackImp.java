/*
 * Receives the push agent's registration result from PushAgent.register in PushApp and only logs
 * it: the device token on success, or both error strings on failure.
 */
package com.taltaro.module_push;

import com.umeng.message.IUmengRegisterCallback;

import timber.log.Timber;

public class UMengRegisterCallBackImp implements IUmengRegisterCallback {
    @Override
    public void onSuccess(String deviceToken) {
        Timber.i("友盟推送DeviceToken："+ deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        Timber.e("友盟推送注册失败：%s;%s", s, s1);
    }
}
