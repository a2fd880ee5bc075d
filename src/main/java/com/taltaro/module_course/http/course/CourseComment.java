/*
 * Holds one page of reviews as parsed from the server: a count plus a list of Comment entries.
 * Each entry is a flat set of strings and ints with getters only. CommentModel wraps each Comment
 * as one row of the comment tab. Fields have no setters, so their values come only from
 * deserialization.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a course's reviews.
 */
public class CourseComment implements Serializable {
    /**
     * Stored apart from the list, so it need not equal comments.size(); it reads 0 when the key is
     * missing.
     */
    private int total;
    /**
     * Stays null when the response has no comments key, so check for null before iterating.
     */
    private List<Comment> comments;

    public int getTotal() {
        return total;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * One review.
     */
    public static class Comment implements Serializable {
        /**
         * An int flag, not a boolean; like every int here it reads 0 when the key is absent.
         */
        private int anonymous;
        private String nickname;
        private String time;
        private String paytime;
        private String comment;
        private int score;
        private String reply;
        private String headimgurl;

        public int getAnonymous() {
            return anonymous;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getComment() {
            return comment;
        }

        public int getScore() {
            return score;
        }

        public String getReply() {
            return reply;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }

}
