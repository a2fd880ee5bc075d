// Stand-in for the Aliyun number-auth SDK com.mobile.auth.gatewayauth (not served here): the result of
// the environment check (checkAuthEnvEnable).
package com.mobile.auth.gatewayauth.model;

public class InitResult {

    private final boolean can4GAuth;

    public InitResult(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }

    /** True when one-tap auth over mobile data is possible. */
    public boolean isCan4GAuth() {
        return can4GAuth;
    }
}
