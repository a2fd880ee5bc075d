package com.taltaro.lib_common.entity;

import java.io.Serializable;

/**
 * User center config; Serializable because it is kept in the disk cache.
 */
public class UserConfigRep implements Serializable {

    private int cash_status;
    private String cash_desc;
    private int is_web;
    private String fx_url;

    public int getCash_status() {
        return cash_status;
    }

    public String getCash_desc() {
        return cash_desc;
    }

    public int getIs_web() {
        return is_web;
    }

    public String getFx_url() {
        return fx_url;
    }
}
