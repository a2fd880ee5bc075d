/*
 * Flat holder of the share-to-unlock flags and counts read by the course detail page. Unlike
 * CourseCrackShare, it carries a rank page URL and a message instead of a share user list and
 * payloads.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * Share-to-unlock state shown on the detail page.
 */
public class CourseDetailShare implements Serializable {
    private String shareMsg;
    /**
     * Int flags like this one read 0 when the key is absent.
     */
    private int hasActivityShare;
    private String rankUrl;
    private int isShareGive;
    private int isDrawCourse;
    private int shareTargetNum;
    private int isShare;
    private int shareUserNum;
    /**
     * A String here, while ProgressVideo keeps courseId as an int, so comparing the two needs a
     * conversion.
     */
    private String courseId;
    private int isShareRank;

    public String getShareMsg() {
        return shareMsg;
    }

    public int getHasActivityShare() {
        return hasActivityShare;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public int getIsShareGive() {
        return isShareGive;
    }

    public int getIsDrawCourse() {
        return isDrawCourse;
    }

    public int getShareTargetNum() {
        return shareTargetNum;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getShareUserNum() {
        return shareUserNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getIsShareRank() {
        return isShareRank;
    }
}
