package com.taltaro.module_mine.entity;

/**
 * A question row (or a follow-up) of a Q&A thread.
 */
public class QuestionItemEntity {
    public String title;
    public String images_url;
    public String time;

    public QuestionItemEntity(String title, String images_url, String time) {
        this.title = title;
        this.images_url = images_url;
        this.time = time;
    }
}
