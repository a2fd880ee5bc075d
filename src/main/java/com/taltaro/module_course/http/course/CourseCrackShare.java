/*
 * Carries one user's share-to-unlock state as read from the server: target and current share
 * counts, int flags, a list of strings and the WeChat share payloads in a nested CourseShare.
 * ShareCrackModel hands the same instance to every row of the pop-up, so each row reads this one
 * object.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * State of a share-to-unlock activity for the user.
 */
public class CourseCrackShare implements Serializable {
    private int shareTargetNum;
    private int shareUserNum;
    private int isDrawCourse;
    private int isShareRank;
    private int isShare;
    private String courseDesc;
    private int shareGiveId;
    /**
     * Null when absent; its size is not tied to shareUserNum, which arrives as a separate number.
     */
    private List<String> shareUserList;
    /**
     * CourseShare is Serializable too, which Java serialization of this object needs.
     */
    private CourseShare wxshareInfo;
    private String shareTitle;
    private String shareDesc;

    public int getShareTargetNum() {
        return shareTargetNum;
    }

    public int getShareUserNum() {
        return shareUserNum;
    }

    public int getIsDrawCourse() {
        return isDrawCourse;
    }

    public int getIsShareRank() {
        return isShareRank;
    }

    public int getIsShare() {
        return isShare;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public int getShareGiveId() {
        return shareGiveId;
    }

    public List<String> getShareUserList() {
        return shareUserList;
    }

    public CourseShare getWxshareInfo() {
        return wxshareInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
