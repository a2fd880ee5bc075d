/*
 * Wraps one row of the comment tab; type tells the adapter which of the two payloads to read.
 */
package com.taltaro.module_course.ui.course.detail.adapter;

import com.taltaro.module_course.http.course.CourseComment;
import com.taltaro.module_course.http.course.CourseRecommend;

/**
 * One row of the comment tab: 1 recommendation, 2 split, 3 comment.
 */
public class CommentModel {
    /**
     * Nothing ties type to the payload: setting a type without the matching setter leaves that
     * getter returning null.
     */
    private int type;
    private CourseComment.Comment comment;
    private CourseRecommend recommend;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CourseComment.Comment getComment() {
        return comment;
    }

    public void setComment(CourseComment.Comment comment) {
        this.comment = comment;
    }

    public CourseRecommend getRecommend() {
        return recommend;
    }

    public void setRecommend(CourseRecommend recommend) {
        this.recommend = recommend;
    }
}
