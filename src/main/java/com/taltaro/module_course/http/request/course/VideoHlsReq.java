/*
 * Request body naming a course, a video and a line by id.
 */
package com.taltaro.module_course.http.request.course;


/**
 * Asks for a video's play address on a line.
 */
public class VideoHlsReq {
    /**
     * Course and video ids travel as Strings, while lineId is an int that stays 0 if never set.
     */
    private String courseId;
    private String videoId;
    private int lineId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
}
