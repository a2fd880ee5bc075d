package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * Saved watch progress of a course: per video the second reached (s) and the ratings given (c).
 */
public class CourseVideoProgress implements Serializable {
    private List<VideoBean> videos;
    private int lastVid;

    public List<VideoBean> getVideos() {
        return videos;
    }

    public int getLastVid() {
        return lastVid;
    }

    /**
     * Progress of one video.
     */
    public static class VideoBean implements Serializable {
        private int vid;
        private int s;
        private int c;

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public int getS() {
            return s;
        }

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }
    }

}
