/*
 * Holds one course as read from the server and marks it as a multi-type list item for the
 * BaseRecyclerViewAdapterHelper adapter library. The fields have getters only, so this class never
 * changes them after they are filled.
 */
package com.taltaro.lib_common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A bought or recommended course; product_type 1 course, 2 question bank, 3 trial.
 */
public class CourseBean implements MultiItemEntity {

    private int id;
    private String profession_id;
    private String profession_name;
    private int subject_id;
    private String product_id;
    private int product_type;
    private String course_name;
    private String author;
    private String expire_time;
    private String cover_url;
    /**
     * A String rather than a boolean, so callers must compare it as text.
     */
    private String is_free;
    private int price;
    private int statistics;
    private String activityType;

    public int getId() {
        return id;
    }

    public String getProfession_id() {
        return profession_id;
    }

    public String getProfession_name() {
        return profession_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getIs_free() {
        return is_free;
    }

    public int getPrice() {
        return price;
    }

    public int getStatistics() {
        return statistics;
    }

    public String getActivityType() {
        return activityType;
    }

    /**
     * A course row under a profession group of the course tab's "全部" list.
     */
    @Override
    public int getItemType() {
        // Returns 2 for every instance. A multi-item adapter picks the row layout registered for
        // this number, so changing it without changing that registration breaks the row.
        return 2;
    }
}
