/*
 * Row model for a sectioned course list: one constructor builds a header row with a title, the
 * other an item row wrapping one course.
 */
package com.taltaro.module_shop.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.taltaro.lib_common.entity.ShopHomePageEntity;

public class ShopSectionEntity extends SectionEntity<ShopHomePageEntity.CoursesBean> {

    public ShopSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ShopSectionEntity(ShopHomePageEntity.CoursesBean coursesBean) {
        super(coursesBean);
    }
}
