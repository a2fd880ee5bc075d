/*
 * Holds the three strings of one credential set, which are used together; the class keeps no
 * expiry time and has no setters.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * Temporary Aliyun credentials for vid playback and downloads.
 */
public class CourseDetailSts implements Serializable {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
