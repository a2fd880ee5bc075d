/*
 * Records watch progress of one video in one course as four ints set through setters. A single
 * object can be filled once and then both sent and stored.
 */
package com.taltaro.module_course.http.request.course;

import java.io.Serializable;

/**
 * Watch progress of one video (kept in the disk cache, so Serializable).
 */
public class ProgressVideo implements Serializable {
    private int videoId;
    /**
     * progressSecond and playSecond are stored separately; nothing here keeps one below or above
     * the other.
     */
    private int progressSecond;
    private int playSecond;
    private int courseId;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getProgressSecond() {
        return progressSecond;
    }

    public void setProgressSecond(int progressSecond) {
        this.progressSecond = progressSecond;
    }

    public int getPlaySecond() {
        return playSecond;
    }

    public void setPlaySecond(int playSecond) {
        this.playSecond = playSecond;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
