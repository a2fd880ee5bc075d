package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * A free catalog part: a root or a group.
 */
public class CourseDetailFreeDir implements Serializable {
    private String type;
    private int rootId;
    private int groupId;

    public String getType() {
        return type;
    }

    public int getRootId() {
        return rootId;
    }

    public int getGroupId() {
        return groupId;
    }
}
