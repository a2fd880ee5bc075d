package com.taltaro.module_course.http.request.course;


/**
 * A play address, Base64 twice.
 */
public class VideoHlsRep {
    private String token;

    public String getToken() {
        return token;
    }
}
