/*
 * Carries a list of dated content entries. data stays null until setData runs, so readers must
 * check it before iterating.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * Course updates of one profession.
 */
public class CourseUpdateEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both values are kept as the given strings; no date parsing or ordering happens here.
     */
    public static class DataBean {
        private String content_date;
        private String content;

        public String getContent_date() {
            return content_date;
        }

        public void setContent_date(String content_date) {
            this.content_date = content_date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
