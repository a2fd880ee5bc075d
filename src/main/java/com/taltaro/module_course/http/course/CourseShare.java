/*
 * Pairs two share payloads of the same WxBean shape, one for chats and one for moments.
 * CourseCrackShare embeds it as wxshareInfo.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * Share payloads of a course for WeChat chats (wx) and moments (pyq).
 */
public class CourseShare implements Serializable {
    private WxBean wx;
    private WxBean pyq;

    public WxBean getWx() {
        return wx;
    }

    public WxBean getPyq() {
        return pyq;
    }

    /**
     * One share payload.
     */
    public static class WxBean implements Serializable {
        private String link;
        private String title;
        private String desc;
        private String imgurl;

        public String getLink() {
            return link;
        }

        /**
         * link is the only payload field with a setter, so it can be changed after parsing while
         * title, desc and imgurl stay as sent.
         */
        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

}
