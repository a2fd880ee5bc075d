// Stand-in for AgentWeb (not served here): the cookie helpers, over the platform CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

/**
 * Cookies shared by all WebViews of the app. syncCookie(url, "NAME=value") sets one cookie for
 * url's host; removeAllCookies() clears every cookie. Both write through at once (flush).
 */
public class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    public static String getCookiesByUrl(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    public static void removeAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static void removeSessionCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
    }
}
