/*
 * Holds the intelligent bank's overview figures. Every count is a String such as "3/10", so a
 * caller must split on the slash and parse both parts to get numbers.
 */
package com.taltaro.module_question.entity;

/**
 * The intelligent bank's overview: counts as "done/total".
 */
public class IntelligentExamRep {

    /**
     * Text as well, even though it holds a count.
     */
    private String days;
    private String doCount;
    private String graspCount;
    private String importantCount;
    private String todayCount;
    /**
     * A free-text remark shown alongside the counts.
     */
    private String comments;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDoCount() {
        return doCount;
    }

    public void setDoCount(String doCount) {
        this.doCount = doCount;
    }

    public String getGraspCount() {
        return graspCount;
    }

    public void setGraspCount(String graspCount) {
        this.graspCount = graspCount;
    }

    public String getImportantCount() {
        return importantCount;
    }

    public void setImportantCount(String importantCount) {
        this.importantCount = importantCount;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
