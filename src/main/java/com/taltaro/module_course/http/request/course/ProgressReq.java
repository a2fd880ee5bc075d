/*
 * Serializable request body for reporting video progress: a source tag that starts as "app", a
 * list of progress entries that starts empty rather than null, and a last video id that defaults
 * to zero.
 */
package com.taltaro.module_course.http.request.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgressReq implements Serializable {
    private String from = "app";
    private List<ProgressVideo> videos = new ArrayList<>();
    private int lastVid;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getLastVid() {
        return lastVid;
    }

    public void setLastVid(int lastVid) {
        this.lastVid = lastVid;
    }

    public List<ProgressVideo> getVideos() {
        return videos;
    }

    /**
     * Replaces the whole list, so passing null removes the empty-list default.
     */
    public void setVideos(List<ProgressVideo> videos) {
        this.videos = videos;
    }
}
