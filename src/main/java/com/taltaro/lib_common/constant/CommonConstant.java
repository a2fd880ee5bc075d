/*
 * Holds the app's server addresses, platform account keys and fixed identifiers. Each server
 * address goes through host(), which returns the system property shenji.host when it is set, so
 * one property points every host at the same server. The page and reporting URLs are then built
 * from those hosts during the same class initialization.
 */
package com.taltaro.lib_common.constant;

/**
 * 全局常量。所有服务器地址都可以用系统属性 shenji.host（如 http://127.0.0.1:8080）指向同一台服务器，
 * 不设置时使用线上地址。
 */
public final class CommonConstant {

    /**
     * Private, so the class is never instantiated.
     */
    private CommonConstant() {
    }

    /**
     * Called once per host constant while the class initializes, so setting the property after
     * CommonConstant is first used changes nothing. Because these values come from a method call,
     * they are read at run time and not inlined into other classes.
     */
    private static String host(String original) {
        return System.getProperty("shenji.host", original);
    }

    /** 接口地址 */
    public static final String HOST_API = host("https://api.examplesite.example");
    /** 图片地址 */
    public static final String HOST_IMAGE = host("https://img.examplesite.example");
    /** 用户做题数据采集地址 */
    public static final String HOST_USER_DATA_COLLECT = host("https://collect.examplesite.example");
    /** 主域名不可用时获取备用域名的地址 */
    public static final String HOST_RECOVERY = host("https://backup.examplesite.example");
    /** 神策数据上报地址 */
    public static final String HOST_SHENGCE = host("https://sa.examplesite.example");

    public static final String SA_SERVER_URL_DEBUG = HOST_SHENGCE + "/sa?project=default";
    public static final String SA_SERVER_URL_RELEASE = HOST_SHENGCE + "/sa?project=production";

    /** 用户协议、隐私政策、关于我们 */
    public static final String USER_AGREEMENT = HOST_API + "/h5/agreement";
    public static final String PRIVATE_POLICY = HOST_API + "/h5/privacy";
    public static final String DEBUG_ABOUT_US = HOST_API + "/h5/about";

    /** 应用包名、渠道、平台 */
    public static final String PACKAGE_NAME = "com.taltaro.cm";
    /**
     * Plain string literals like these, unlike the host-derived URLs, are compile-time constants
     * and are copied into the classes that use them.
     */
    public static final String CHANNEL = "xiaomi";
    public static final String PLATFORM_TYPE = "app_sj";

    /** 第三方平台账号 */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String BUGGLY_APPID = "YOUR_BUGLY_APP_ID";
    public static final String LELINK_APPID = "YOUR_LELINK_APP_ID";
    public static final String LELINK_APPSECRET = "YOUR_LELINK_APP_SECRET";

    public static final class PushAccount {
        public static final String UMENG_PUSH_APP_KEY = "YOUR_UMENG_APP_KEY";
        public static final String UMENG_PUSH_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    }
}
