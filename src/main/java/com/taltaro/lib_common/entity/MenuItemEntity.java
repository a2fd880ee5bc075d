/*
 * Bundles the state that one menu row needs. The fields are public and mutable, so the constructor
 * only sets their starting values.
 */
package com.taltaro.lib_common.entity;

/**
 * The menu row under a solved question; commentType 1 comment, 2 add comment, 3 view comment.
 */
public class MenuItemEntity {

    public boolean isMoreReply;
    public boolean isShowAddQuestion;
    public int commentType;
    public String solution_id;
    public int subject_id;
    public String from;

    public MenuItemEntity(boolean isMoreReply, boolean isShowAddQuestion, int commentType, String solution_id, int subject_id, String from) {
        this.isMoreReply = isMoreReply;
        this.isShowAddQuestion = isShowAddQuestion;
        // commentType is stored as given, and values outside 1 to 3 are not rejected here.
        this.commentType = commentType;
        this.solution_id = solution_id;
        this.subject_id = subject_id;
        this.from = from;
    }
}
