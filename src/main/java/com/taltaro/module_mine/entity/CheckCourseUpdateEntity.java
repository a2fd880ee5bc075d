package com.taltaro.module_mine.entity;

import java.util.ArrayList;

/**
 * Answer of has_update: non-empty data means new course updates.
 */
public class CheckCourseUpdateEntity {
    private ArrayList<Object> data;

    public ArrayList<Object> getData() {
        return data;
    }

    public void setData(ArrayList<Object> data) {
        this.data = data;
    }
}
