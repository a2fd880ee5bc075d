/*
 * The constructor fixes the title, content and live id, and there are no setters, so each instance
 * keeps the values it was built with.
 */
package com.taltaro.lib_common.entity;

/**
 * A push that opens a live room.
 */
public class PushLiveEntity {

    private String title;
    private String content;
    private String live_id;

    public PushLiveEntity(String title, String content, String live_id) {
        this.title = title;
        this.content = content;
        this.live_id = live_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLive_id() {
        return live_id;
    }
}
