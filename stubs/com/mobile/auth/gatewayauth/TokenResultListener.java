// Stand-in for the Aliyun number-auth SDK com.mobile.auth.gatewayauth (not served here): receives the
// answers of getLoginToken as TokenRet JSON strings.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    /** ret: TokenRet JSON, code "600000" with the token. */
    void onTokenSuccess(String ret);

    /** ret: TokenRet JSON with the failure code and message. */
    void onTokenFailed(String ret);
}
