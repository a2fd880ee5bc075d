package com.taltaro.module_course.http.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A book specification: price, stock and purchase limit. CourseDetail re-reads these with a Gson
 * that has no naming policy, so the wire names are given here.
 */
public class CourseBook implements Serializable {
    private String name;
    private int price;
    @SerializedName("initial_price")
    private int initialPrice;
    private int repertory;
    @SerializedName("is_restriction")
    private int isRestriction;
    @SerializedName("restriction_num")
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
