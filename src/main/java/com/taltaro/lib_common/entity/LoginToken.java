package com.taltaro.lib_common.entity;

/**
 * Pre-login token pair used to salt the password hash.
 */
public class LoginToken {

    private String authToken;
    private String token;

    public String getAuthToken() {
        return authToken;
    }

    public String getToken() {
        return token;
    }
}
