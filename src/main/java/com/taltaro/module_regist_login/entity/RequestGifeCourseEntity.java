package com.taltaro.module_regist_login.entity;

/**
 * Request body of the gift-course query: the profession picked (or derived from the platform) and
 * the channel the app was distributed through (or the activity channel saved in KV).
 */
public class RequestGifeCourseEntity {

    private int profession_id;
    private String channel;

    public int getProfession_id() {
        return profession_id;
    }

    public void setProfession_id(int profession_id) {
        this.profession_id = profession_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
