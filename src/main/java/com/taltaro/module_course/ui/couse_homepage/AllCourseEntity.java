/*
 * A row entry for the expandable course list that can hold CourseBean children and reports the row
 * type given to its constructor, with a group name or a recommended course attached.
 */
package com.taltaro.module_course.ui.couse_homepage;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltaro.lib_common.entity.CourseBean;

public class AllCourseEntity extends AbstractExpandableItem<CourseBean> implements MultiItemEntity {

    private int itemType;
    private CourseBean recommendBean;
    private String expandableName;

    /**
     * Leaves itemType at 0, which matches none of the adapter's registered types 1 to 6.
     */
    public AllCourseEntity() {

    }

    public AllCourseEntity(int itemType) {
        this.itemType = itemType;
    }

    public AllCourseEntity(int itemType, String expandableName) {
        this.itemType = itemType;
        this.expandableName = expandableName;
    }

    public AllCourseEntity(int itemType, CourseBean recommendBean) {
        this.itemType = itemType;
        this.recommendBean = recommendBean;
    }

    public String getExpandableName() {
        return expandableName;
    }

    public CourseBean getRecommendBean() {
        return recommendBean;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
