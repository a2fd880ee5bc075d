package com.taltaro.lib_common.entity;

/**
 * Response to a posted question; duration is the promised reply time in hours.
 */
public class AddSolutionResultEntity {

    private String duration;

    public String getDuration() {
        return duration;
    }
}
