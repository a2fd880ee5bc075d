package com.taltaro.module_dao.room.entity;

/**
 * Extras of a push message. Not a table of its own: it is stored as Gson JSON text in
 * {@link NotificationEntity#getExtra()}, so the field names below are the JSON keys.
 * content is not part of the push extras; the message list fills it in for display.
 */
public class NotificationExtraEntity {
    private String title;
    /*跳转链接（推送 extra 的 url）*/
    private String url;
    private String expire_time;
    private String image_url;
    /*报错回复，ErrorReplyRawEntity 的 JSON*/
    private String error_reply_raw;
    /*直播课id*/
    private String live_id;
    /*录播课id*/
    private String course_id;
    private String content;

    public NotificationExtraEntity() {
    }

    public NotificationExtraEntity(String title, String url, String expire_time, String image_url,
                                   String error_reply_raw, String live_id, String course_id) {
        this.title = title;
        this.url = url;
        this.expire_time = expire_time;
        this.image_url = image_url;
        this.error_reply_raw = error_reply_raw;
        this.live_id = live_id;
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getError_reply_raw() {
        return error_reply_raw;
    }

    public void setError_reply_raw(String error_reply_raw) {
        this.error_reply_raw = error_reply_raw;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
