package com.taltaro.module_app_sign;

/**
 * What AppSignActivity hands the calling app after the user authorizes: the base64 open id and
 * this app's package name, written as JSON after the caller's scheme.
 */
public class OpenId {
    public String openid;
    public String packageName;
}
