// Stand-in for CityPicker's DistrictBean (CityPicker is not served here): one named region.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
