/*
 * Holds one recommended course, which CommentModel wraps as a row of the comment tab.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * A course recommended beside another.
 */
public class CourseRecommend implements Serializable {
    private int id;
    /**
     * Snake-case field name, so it matches a course_name key as written.
     */
    private String course_name;
    private String coverUrl;
    private String describe;

    public int getId() {
        return id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * The only setter, so the description can be replaced after parsing.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
