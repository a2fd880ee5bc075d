/*
 * Holds one row of a multi-type list for a course home page. getItemType returns the type code
 * given at construction, and the list adapter uses it to pick a row layout. spanSize, the two
 * course beans and the title are read back through getters. Nothing is checked, so a row can carry
 * any mix of values.
 */
package com.taltaro.module_course.ui.couse_homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltaro.lib_common.entity.CourseBean;

public class PrimaryAcountingEntity implements MultiItemEntity {

    /**
     * Codes returned by getItemType. They are the only link between this entity and the layout the
     * adapter inflates for it.
     */
    public final static int TYPE_ALREADY_BUY = 1;
    public final static int TYPE_RECOMMEND_TITLE = 2;
    public final static int TYPE_RECOMMEND_CONTENT1 = 3;
    public final static int TYPE_RECOMMEND_CONTENT2 = 4;
    public final static int TYPE_NO_BUG = 5;//没有试听课的时候
    public final static int TYPE_BIND_WX = 6;//展示微信绑定
    public final static int TYPE_SPLIT = 7;

    /**
     * Candidate values for spanSize. Nothing here forces spanSize to be one of them.
     */
    public final static int SIZE_SPAN_1 = 1;
    public final static int SIZE_SPAN_2 = 2;

    private int type;
    private int spanSize;
    private CourseBean buyBean;
    private String recommendTitle;
    private CourseBean recommendBean;


    /**
     * Leaves type at 0, which matches none of the TYPE_ codes, and leaves every reference field
     * null.
     */
    public PrimaryAcountingEntity() {
    }

    public PrimaryAcountingEntity(int type, int spanSize, CourseBean buyBean, String recommendTitle, CourseBean recommendBean) {
        this.type = type;
        this.buyBean = buyBean;
        this.recommendTitle = recommendTitle;
        this.recommendBean = recommendBean;
        this.spanSize = spanSize;
    }

    public CourseBean getBuyBean() {
        return buyBean;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public CourseBean getRecommendBean() {
        return recommendBean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    /**
     * Returns the constructor's type unchanged. With the no-arg constructor this is 0.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
