package com.taltaro.module_question.entity;

/**
 * A middle menu entry of the question home (the older home adapter).
 */
public class QuestionMiddleMenuEntity {

    public int iconRes;
    public String title;
    public String subTitle;
    public boolean smartPay;
    public int subjectId;
    public String subjectName;
    public int smartCourseId;
}
