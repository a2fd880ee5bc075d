package com.taltaro.lib_common.entity;

/**
 * WeChat auth result: status is the SDK error code (0 ok, -2 cancelled, -4 denied).
 */
public class WXRxBusEntity {

    private int status;
    private String authCode;

    public int getStatus() {
        return status;
    }

    public String getAuthCode() {
        return authCode;
    }
}
