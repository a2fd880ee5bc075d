/*
 * Holds a chapter of test points and its points. The chapter carries a name, an int id and two
 * counts kept as strings. Each ChildBean is one point with its own progress figures and two int
 * markers.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * A chapter of test points with its points.
 */
public class IntelligentPointRep {

    private int id;
    private String name;
    /**
     * Kept as a string, so the figure must be parsed before any arithmetic.
     */
    private String graspCount;
    private String siteCount;
    /**
     * Null when the response has no child key; the getter returns this list itself.
     */
    private List<ChildBean> child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGraspCount() {
        return graspCount;
    }

    public void setGraspCount(String graspCount) {
        this.graspCount = graspCount;
    }

    public String getSiteCount() {
        return siteCount;
    }

    public void setSiteCount(String siteCount) {
        this.siteCount = siteCount;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * One test point; its int id is the value other requests take as siteId.
     */
    public static class ChildBean {

        private int id;
        private String siteName;
        /**
         * Text state of the point, not an enum.
         */
        private String status;
        private String doCount;
        /**
         * A string, like doCount, so callers parse it before computing rates.
         */
        private String correct;
        /**
         * An int level read straight from the response.
         */
        private int diff;
        /**
         * An int marker; its values are not interpreted here.
         */
        private int tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDoCount() {
            return doCount;
        }

        public void setDoCount(String doCount) {
            this.doCount = doCount;
        }

        public String getCorrect() {
            return correct;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
