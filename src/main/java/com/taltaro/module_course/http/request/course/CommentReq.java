/*
 * Request body of a course review: an order number, an anonymity flag, the text, a score, and
 * optional class and teacher ids, all filled through setters.
 */
package com.taltaro.module_course.http.request.course;


/**
 * A course review.
 */
public class CommentReq {
    /**
     * Stays null unless set.
     */
    private String tradeNo;
    private int anonymous;
    private String comment;
    private int score;
    /**
     * Boxed, so the class and teacher ids can be left null when not set. anonymous and score, by
     * contrast, always carry a number, 0 by default.
     */
    private Integer classId;
    private Integer teacherId;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }
}
