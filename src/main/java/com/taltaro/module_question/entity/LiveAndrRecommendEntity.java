/*
 * Holds a subject page's lives and recommended courses in two independent lists. The field names
 * are snake_case and match the keys as written, so no annotation is needed. Times here are long,
 * while IntelligentLiveRep holds the same keys as int.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * The lives and the recommended courses of a subject page.
 */
public class LiveAndrRecommendEntity {

    private List<LivesBean> lives;
    private List<RecommendBean> recommend;

    public List<LivesBean> getLives() {
        return lives;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public static class LivesBean {

        /**
         * A long, so large time values fit without overflow.
         */
        private long current_time;
        private long begin_time;
        private long end_time;
        private int subscribe_count;
        private String video_name;
        private String profile;
        /**
         * The live's id as a string.
         */
        private String live_id;

        public long getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getSubscribe_count() {
            return subscribe_count;
        }

        public void setSubscribe_count(int subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }
    }

    /**
     * One recommended course with its cover, name, free flag, price, statistics figure, initial
     * price and id.
     */
    public static class RecommendBean {

        private String cover_url;
        private String course_name;
        /**
         * A string flag, not a boolean, so callers compare its text.
         */
        private String is_free;
        /**
         * An int price, while initial_price below is a string, so the two need converting before
         * they can be compared.
         */
        private int price;
        private int statistics;
        private String initial_price;
        /**
         * The course's int id.
         */
        private int id;

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getStatistics() {
            return statistics;
        }

        public void setStatistics(int statistics) {
            this.statistics = statistics;
        }

        public String getInitial_price() {
            return initial_price;
        }

        public void setInitial_price(String initial_price) {
            this.initial_price = initial_price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
