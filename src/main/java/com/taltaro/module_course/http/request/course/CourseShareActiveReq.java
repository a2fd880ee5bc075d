/*
 * Request payload holding a single course id, exposed as a public mutable field.
 */
package com.taltaro.module_course.http.request.course;

public class CourseShareActiveReq {
    public int courseId;
}
