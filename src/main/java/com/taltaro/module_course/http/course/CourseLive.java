/*
 * Holds the live lesson linked to a course: an int play status, its name and the live id as a
 * String.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * The live lesson bound to a course.
 */
public class CourseLive implements Serializable {
    private int playStatus;
    private String videoName;
    private String liveId;

    public int getPlayStatus() {
        return playStatus;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getLiveId() {
        return liveId;
    }
}
