package com.taltaro.module_course.http.course;


/**
 * Answer to a submitted course review: days since the purchase.
 */
public class CommentSubmitRep {
    private int days;

    public int getDays() {
        return days;
    }
}
