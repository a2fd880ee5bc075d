package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * Customer-service codes of a subject: QR images with their WeChat number or QQ link.
 */
public class CourseKeFu implements Serializable {
    private List<ImagesBean> images;

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * One customer-service QR code.
     */
    public static class ImagesBean implements Serializable {
        private String url;
        private String wx_num;
        private String android_skip_url;

        public String getUrl() {
            return url;
        }

        public String getWx_num() {
            return wx_num;
        }

        public String getAndroid_skip_url() {
            return android_skip_url;
        }
    }

}
