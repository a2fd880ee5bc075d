/*
 * Holds one course for the integral shop carousel.
 */
package com.taltaro.module_question.entity;

/**
 * A course of the integral shop carousel.
 */
public class IntegralBannerRep {

    private String courseName;
    /**
     * Kept as a string, so it can be shown as given without any number formatting.
     */
    private String initialPrice;
    /**
     * The int that identifies the course, unlike the price, which is text.
     */
    private int courseId;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(String initialPrice) {
        this.initialPrice = initialPrice;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
