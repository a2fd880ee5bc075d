/*
 * Holds a profession's customer-service group codes as a list of images. Each image carries a
 * WeChat number, an image link and an Android jump link.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * The customer-service group codes of a profession.
 */
public class KeFuGroupRep {

    private List<Image> images;

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public static class Image {

        /**
         * Kept as text so it can be shown or copied as given.
         */
        private String wxNum;
        private String url;
        /**
         * A separate link for Android, distinct from url.
         */
        private String androidSkipUrl;

        public String getWxNum() {
            return wxNum;
        }

        public void setWxNum(String wxNum) {
            this.wxNum = wxNum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAndroidSkipUrl() {
            return androidSkipUrl;
        }

        public void setAndroidSkipUrl(String androidSkipUrl) {
            this.androidSkipUrl = androidSkipUrl;
        }
    }
}
