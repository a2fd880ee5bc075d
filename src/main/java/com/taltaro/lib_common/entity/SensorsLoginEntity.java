package com.taltaro.lib_common.entity;

/**
 * Sensors Analytics login id; user_register_type 1 means WeChat, anything else phone.
 */
public class SensorsLoginEntity {

    private String third_user_id;
    private int user_register_type;

    public String getThird_user_id() {
        return third_user_id;
    }

    public int getUser_register_type() {
        return user_register_type;
    }
}
