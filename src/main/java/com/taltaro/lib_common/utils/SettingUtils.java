/*
 * Reads and writes boolean user settings (night mode, login state, phone and Weixin binding) in
 * the KVUtils store, each under its own fixed key, with false as the default.
 */
package com.taltaro.lib_common.utils;

import com.taltaro.lib_core.utils.KVUtils;

public class SettingUtils {

    public static boolean getNightMode(){
        // The result is cast to boolean, so the value stored under this key must be a Boolean;
        // each getter shares its key string with its setter.
        return (boolean) KVUtils.get("key_switch_night_mode",false);
    }

    public static void setNightMode(boolean isNightMode){
        KVUtils.put("key_switch_night_mode",isNightMode);
    }
    /**
     * 设置用户登录状态
     *
     * @param loginState true为已登录
     */
    public static void setLoginState(boolean loginState) {
        // Overwrites the previous state; getLoginState reads the same key and returns false until
        // this has been called.
        KVUtils.put("key_login_state", loginState);
    }

    /**
     * 获取用户登录状态
     *
     * @return true为已登录
     */
    public static boolean getLoginState() {
        return (boolean) KVUtils.get("key_login_state", false);
    }

    /**
     * 设置绑定手机状态
     *
     * @param bindPhoneState true为已绑定手机
     */
    public static void setBindPhoneState(boolean bindPhoneState) {
        KVUtils.put("key_bind_phone_state", bindPhoneState);
    }

    /**
     * 获取绑定手机状态
     *
     * @return true为已绑定手机
     */
    public static boolean getBindPhoneState() {
        return (boolean) KVUtils.get("key_bind_phone_state", false);
    }

    /**
     * 设置绑定微信状态
     *
     * @param bindWeixinState true为已绑定微信
     */
    public static void setBindWeixinState(boolean bindWeixinState) {
        KVUtils.put("key_bind_weixin_state", bindWeixinState);
    }

    /**
     * 获取绑定微信状态
     *
     * @return true为已绑定微信
     */
    public static boolean getBindWeixinState() {
        return (boolean) KVUtils.get("key_bind_weixin_state", false);
    }

}
