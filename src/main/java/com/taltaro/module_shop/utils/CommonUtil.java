/*
 * Provides shop helpers on top of the common utility class: it maps product types 1, 2 and 3 to
 * Chinese labels (empty for any other value), offers a trimmed form of that label, and decides web
 * payment from a package name.
 */
package com.taltaro.module_shop.utils;

public class CommonUtil extends com.taltaro.lib_common.utils.CommonUtil {

    // 商品类型说明（去除首尾空格）
    public static String getProductTypeDescNoSpace(int type) {
        return getProductTypeDesc(type).trim();
    }

    // 是否启用网页支付
    public static boolean isWebPay(String packageName) {
        // Only the two listed package names turn web payment off; every other name, including an
        // empty one, gives true. A null name throws, because a String switch calls hashCode.
        switch (packageName) {
            case "com.taltaro.mm":
            case "com.taltaro.shenji":
                return false;
            default:
                return true;
        }
    }

    // 商品类型说明
    public static String getProductTypeDesc(int type) {
        switch (type) {
            case 1:
                return "课程";
            case 2:
                return "题库";
            case 3:
                return "图书";
            default:
                return "";
        }
    }
}
