package com.taltaro.module_course.http.course;


/**
 * Answer to claiming a share-to-unlock course.
 */
public class CourseShareActiveResult {

}
