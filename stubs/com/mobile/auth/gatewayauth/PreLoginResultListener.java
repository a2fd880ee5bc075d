// Stand-in for the Aliyun number-auth SDK com.mobile.auth.gatewayauth (not served here): the answer of
// preLogin (the number pre-fetch).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    /** vendor: the name of the (stand-in) carrier that answered. */
    void onTokenSuccess(String vendor);

    /** vendor and ret: the carrier and a TokenRet JSON saying why. */
    void onTokenFailed(String vendor, String ret);
}
