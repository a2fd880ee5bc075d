/*
 * Holds the fields of a login response, which can be read through getters only.
 */
package com.taltaro.lib_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Login response. PAGERECORDER is the server's cookie value, sent back under that exact key.
 */
public class LoginResult {

    private String openid;
    private String auth_token;
    private String refresh_token;
    private int telphone_bind;
    private int wx_bind;
    /**
     * Gson uses the annotation's name as the JSON key, so the Java field can be renamed without
     * changing which key it reads.
     */
    @SerializedName("PAGERECORDER")
    private String PAGERECORDER;

    public String getOpenid() {
        return openid;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getTelphone_bind() {
        return telphone_bind;
    }

    public int getWx_bind() {
        return wx_bind;
    }

    public String getPAGERECORDER() {
        return PAGERECORDER;
    }
}
