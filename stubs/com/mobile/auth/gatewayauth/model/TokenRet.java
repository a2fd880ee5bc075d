// Stand-in for the Aliyun number-auth SDK com.mobile.auth.gatewayauth (not served here): the JSON the
// token listeners receive ({"code","msg","token"}), read back with Gson.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public TokenRet() {
    }

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
