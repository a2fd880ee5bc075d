package com.taltaro.lib_common.entity;

/**
 * A like change made on the reply screen, keyed by comment object id.
 */
public class QuestionCommentResultEntity {

    public String id;
    public int thumb;
    public boolean like;

    public QuestionCommentResultEntity(String id, int thumb, boolean like) {
        this.id = id;
        this.thumb = thumb;
        this.like = like;
    }
}
