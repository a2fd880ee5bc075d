/*
 * Describes one class of a course and its teachers. The catalog screen lists the classes; for a
 * chosen teacher, it passes getBindDirs() on so that only that teacher's videos are built into
 * rows.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * A class of a course with its teachers.
 */
public class CourseDetailClass implements Serializable {
    private String className;
    private int classId;
    /**
     * The getter is isDefault(), not getIsDefault(); the JSON key is the field name.
     */
    private boolean isDefault;
    /**
     * Screen state rather than server data: setSelected is the only setter, and the value starts
     * false after parsing unless the response has a selected key.
     */
    private boolean selected;
    private List<Teacher> teachers;

    public String getClassName() {
        return className;
    }

    public int getClassId() {
        return classId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    /**
     * A teacher of a class and the catalog groups bound to him.
     */
    public static class Teacher implements Serializable {
        private String teacherName;
        private String teacherDesc;
        private String teacherAvatar;
        private int teacherId;
        /**
         * Group ids that VideoCatalogFragment.startVideoFragment hands to buildVideoData to pick
         * this teacher's videos; null if the response omits them.
         */
        private List<Integer> bindDirs;

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherDesc() {
            return teacherDesc;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public List<Integer> getBindDirs() {
            return bindDirs;
        }
    }

}
