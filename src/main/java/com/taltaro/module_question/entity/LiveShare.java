/*
 * Holds two share payloads of a live, each a Bean of link, title, description and image URL, set
 * and read through plain getters and setters with no checks or defaults, so either payload stays
 * null until it is set.
 */
package com.taltaro.module_question.entity;

/**
 * The share texts of a live, for a WeChat chat and for Moments.
 */
public class LiveShare {

    /**
     * wx and pyq use the same Bean type and both start as null; the getters return them as stored,
     * without copying.
     */
    private Bean wx;
    private Bean pyq;

    public Bean getWx() {
        return wx;
    }

    public void setWx(Bean wx) {
        this.wx = wx;
    }

    public Bean getPyq() {
        return pyq;
    }

    public void setPyq(Bean pyq) {
        this.pyq = pyq;
    }

    /**
     * Bean keeps its four strings exactly as given, so an empty or null link or image URL passes
     * through unchanged.
     */
    public static class Bean {

        private String link;
        private String title;
        private String desc;
        private String imgurl;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
