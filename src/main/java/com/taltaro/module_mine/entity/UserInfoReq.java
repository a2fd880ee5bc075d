/*
 * Two Strings sent together. Both start null, and nothing here trims or checks them, so an empty
 * nickname passes through unchanged.
 */
package com.taltaro.module_mine.entity;

/**
 * Body of update_info: the nickname and the avatar url.
 */
public class UserInfoReq {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
