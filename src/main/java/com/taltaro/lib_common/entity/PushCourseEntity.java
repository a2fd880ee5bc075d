/*
 * A push payload whose constructor sets the title, content and course id. Only getters follow, so
 * a handler can read the values but not change them.
 */
package com.taltaro.lib_common.entity;

/**
 * A push that opens a course detail page.
 */
public class PushCourseEntity {

    private String title;
    private String content;
    private String course_id;

    public PushCourseEntity(String title, String content, String course_id) {
        this.title = title;
        this.content = content;
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCourse_id() {
        return course_id;
    }
}
