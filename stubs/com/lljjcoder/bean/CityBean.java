// Stand-in for CityPicker's CityBean (CityPicker is not served here): one named region.
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
