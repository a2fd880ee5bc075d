/*
 * Plain holder of one reply row. Its five public, non-final String fields are set by the
 * constructor and can be reassigned directly afterwards.
 */
package com.taltaro.module_mine.entity;

/**
 * A teacher's reply row of a Q&A thread.
 */
public class AnswerItemEntity {
    public String teacher_head;
    public String teacher_name;
    public String reply_time;
    public String reply_content;
    public String images_url;

    /**
     * Arguments are stored as given, with no null or empty check.
     */
    public AnswerItemEntity(String teacher_head, String teacher_name, String reply_time, String reply_content, String images_url) {
        this.teacher_head = teacher_head;
        this.teacher_name = teacher_name;
        this.reply_time = reply_time;
        this.reply_content = reply_content;
        this.images_url = images_url;
    }
}
