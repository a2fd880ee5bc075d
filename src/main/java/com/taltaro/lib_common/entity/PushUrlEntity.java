/*
 * Built with a title, body text and target URL that stay fixed, since the class offers getters and
 * no setters.
 */
package com.taltaro.lib_common.entity;

/**
 * A push that opens a web page.
 */
public class PushUrlEntity {

    private String title;
    private String content;
    private String url;

    public PushUrlEntity(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
