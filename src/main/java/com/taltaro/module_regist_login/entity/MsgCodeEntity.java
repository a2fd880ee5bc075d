package com.taltaro.module_regist_login.entity;

/**
 * Answer to the SMS code request made before login: the session token the client then carries on
 * the login request (it rebuilds its HTTP client with it).
 */
public class MsgCodeEntity {

    private String auth_token;

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }
}
