package com.taltaro.module_mine.entity;

/**
 * Where new coupons are to be had.
 */
public class CouponEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
