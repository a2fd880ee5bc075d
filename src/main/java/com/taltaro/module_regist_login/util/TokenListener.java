package com.taltaro.module_regist_login.util;

import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * One-tap number auth results. The auth helper is created once per screen with the static
 * {@link #mTokenListener}, which hands each result to the screen that registered itself last in
 * {@link #listeners}.
 */
public abstract class TokenListener {

    /** The screen that receives the results; replaced by each screen that starts one-tap auth. */
    public static TokenListener listeners;

    /** Passed to PhoneNumberAuthHelper.getInstance; forwards to {@link #listeners}. */
    public static final TokenResultListener mTokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            TokenListener l = listeners;
            if (l != null) {
                l.onTokenSuccess(ret);
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            TokenListener l = listeners;
            if (l != null) {
                l.onTokenFailed(ret);
            }
        }
    };

    /** ret is the TokenRet JSON. */
    public abstract void onTokenSuccess(String ret);

    /** ret is the TokenRet JSON describing the failure. */
    public abstract void onTokenFailed(String ret);
}
