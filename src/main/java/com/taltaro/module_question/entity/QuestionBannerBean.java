/*
 * Wraps a banner list typed List<Object>, so callers must cast each entry themselves; the list is
 * null until set.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * The banner of /wxpub/activity/shop_banner.
 */
public class QuestionBannerBean {

    private List<Object> banner;

    public List<Object> getBanner() {
        return banner;
    }

    public void setBanner(List<Object> banner) {
        this.banner = banner;
    }
}
