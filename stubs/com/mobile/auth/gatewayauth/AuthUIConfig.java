// Stand-in for the Aliyun number-auth SDK com.mobile.auth.gatewayauth (not served here): the look of the
// one-tap auth page. The stand-in draws no page, so the values are only kept.
package com.mobile.auth.gatewayauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {

    final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setNavColor(int color) {
            return set("navColor", color);
        }

        public Builder setNavReturnImgPath(String drawableName) {
            return set("navReturnImgPath", drawableName);
        }

        public Builder setNavTextColor(int color) {
            return set("navTextColor", color);
        }

        public Builder setNavTextSize(int sp) {
            return set("navTextSize", sp);
        }

        public Builder setNavText(String text) {
            return set("navText", text);
        }

        public Builder setLogBtnText(String text) {
            return set("logBtnText", text);
        }

        public Builder setLogBtnHeight(int dp) {
            return set("logBtnHeight", dp);
        }

        public Builder setLogBtnBackgroundPath(String drawableName) {
            return set("logBtnBackgroundPath", drawableName);
        }

        public Builder setLogBtnMarginLeftAndRight(int dp) {
            return set("logBtnMarginLeftAndRight", dp);
        }

        public Builder setPrivacyState(boolean checked) {
            return set("privacyState", checked);
        }

        public Builder setLogoImgPath(String drawableName) {
            return set("logoImgPath", drawableName);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(values));
        }
    }
}
