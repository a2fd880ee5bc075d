// Stand-in for CityPicker's CityConfig (CityPicker is not served here): the picker's texts and the
// region preselected.
package com.lljjcoder.citywheel;

public class CityConfig {
    public String title = "";
    public String confirmText = "OK";
    public int confirmTextSize;
    public String confirmTextColor;
    public String cancelText = "Cancel";
    public int cancelTextSize;
    public String cancelTextColor;
    public String province;
    public String city;
    public String district;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
