package com.taltaro.lib_common.entity;

/**
 * A plain text push shown as a dialog.
 */
public class PushTextEntity {

    private String title;
    private String content;

    public PushTextEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
