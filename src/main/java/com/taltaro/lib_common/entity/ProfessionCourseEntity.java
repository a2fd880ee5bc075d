/*
 * Groups a profession name with two lists of CourseBean, buy and recommend, through plain getters
 * and setters; both lists stay null until set, so callers must check before iterating.
 */
package com.taltaro.lib_common.entity;

import java.util.List;

public class ProfessionCourseEntity {

    private String profession_name;
    private List<CourseBean> buy;
    private List<CourseBean> recommend;

    public String getProfession_name() {
        return profession_name;
    }

    public void setProfession_name(String profession_name) {
        this.profession_name = profession_name;
    }

    public List<CourseBean> getBuy() {
        return buy;
    }

    public void setBuy(List<CourseBean> buy) {
        this.buy = buy;
    }

    public List<CourseBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<CourseBean> recommend) {
        this.recommend = recommend;
    }
}
