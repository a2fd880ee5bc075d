// Stand-in for the Aliyun number-auth SDK com.mobile.auth.gatewayauth (not served here): one-tap login
// with the SIM's phone number. There is no carrier and no auth page here: the "SIM number" is the one the
// system property shenji.onetap.phone names. getLoginToken answers (on the main thread, through the token
// listener) a TokenRet JSON with code 600000 and the token "onetap:<phone>", which the stand-in backend
// accepts as that phone; with the property unset it answers onTokenFailed (600007, no SIM number).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** System property naming the phone number of the (simulated) SIM card. */
    static final String PHONE_PROPERTY = "shenji.onetap.phone";
    /** Token the stand-in backend accepts as that phone: "onetap:" + phone. */
    static final String TOKEN_PREFIX = "onetap:";
    static final String CODE_SUCCESS = "600000";
    static final String CODE_NO_SIM = "600007";
    static final String VENDOR = "stand-in";

    private static final Gson GSON = new Gson();

    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;
    private AuthUIConfig authUIConfig;
    private boolean debugMode;
    private boolean destroyed;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    /** A helper whose token answers go to listener. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    private static String simPhoneNumber() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    private static String noSimJson() {
        return GSON.toJson(new TokenRet(CODE_NO_SIM, "未检测到SIM卡或本机号码不可用", null));
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    /** One-tap auth over mobile data is always possible here. */
    public InitResult checkAuthEnvEnable() {
        return new InitResult(true);
    }

    /** Pre-fetches the number: success when a SIM number is set, else a failure (on the main thread). */
    public void preLogin(int timeoutSeconds, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String phone = simPhoneNumber();
        main.post(() -> {
            if (destroyed) {
                return;
            }
            if (phone != null) {
                listener.onTokenSuccess(VENDOR);
            } else {
                listener.onTokenFailed(VENDOR, noSimJson());
            }
        });
    }

    /** Answers the login token for the SIM number, or a failure when no number is set. */
    public void getLoginToken(int timeoutMillis) {
        final String phone = simPhoneNumber();
        main.post(() -> {
            TokenResultListener l = tokenListener;
            if (destroyed || l == null) {
                return;
            }
            if (phone != null) {
                l.onTokenSuccess(GSON.toJson(new TokenRet(CODE_SUCCESS, "获取token成功", TOKEN_PREFIX + phone)));
            } else {
                l.onTokenFailed(noSimJson());
            }
        });
    }

    /** Closes the auth page; the stand-in shows none. */
    public void quitAuthActivity() {
    }

    /** No answer reaches this helper's listener afterwards. */
    public void onDestroy() {
        destroyed = true;
        tokenListener = null;
    }
}
