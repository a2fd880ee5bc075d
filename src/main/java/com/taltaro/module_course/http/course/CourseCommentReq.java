/*
 * Request body for the video comment endpoint; every field is a String, and the constructor
 * presets only from, to "app".
 */
package com.taltaro.module_course.http.course;

public class CourseCommentReq {

    public String from;
    public String commentStar;
    public String commentContent;
    public String courseId;
    public String videoTime;
    public String videoId;
    public String classId;
    public String teacherId;

    public CourseCommentReq() {
        from = "app";
    }
}
