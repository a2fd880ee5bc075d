package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * A book specification: price, stock and purchase limit.
 */
public class CourseBook implements Serializable {
    private String name;
    private int price;
    private int initialPrice;
    private int repertory;
    private int isRestriction;
    private String restrictionNum;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getInitialPrice() {
        return initialPrice;
    }

    public int getRepertory() {
        return repertory;
    }

    public int getIsRestriction() {
        return isRestriction;
    }

    public String getRestrictionNum() {
        return restrictionNum;
    }
}
