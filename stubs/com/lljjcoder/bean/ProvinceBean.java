// Stand-in for CityPicker's ProvinceBean (CityPicker is not served here): one named region.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
