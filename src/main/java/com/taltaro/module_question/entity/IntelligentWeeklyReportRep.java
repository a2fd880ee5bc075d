/*
 * Holds the report of one weekly test: the user, the time spent, the totals and three part lists.
 * The three part lists share the PartBean type, so one renderer can handle each of them. Counts
 * and durations are Strings and need parsing before arithmetic.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * The report of one weekly test.
 */
public class IntelligentWeeklyReportRep {

    /**
     * Null when the response omits userInfo, so read it with a null check.
     */
    private UserInfoBean userInfo;
    private String duration;
    private String count;
    private String correct;
    /**
     * The three lists are separate fields, not one list, so the sections keep their order by name.
     */
    private List<PartBean> part1;
    private List<PartBean> part2;
    private List<PartBean> part3;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public List<PartBean> getPart1() {
        return part1;
    }

    public void setPart1(List<PartBean> part1) {
        this.part1 = part1;
    }

    public List<PartBean> getPart2() {
        return part2;
    }

    public void setPart2(List<PartBean> part2) {
        this.part2 = part2;
    }

    public List<PartBean> getPart3() {
        return part3;
    }

    public void setPart3(List<PartBean> part3) {
        this.part3 = part3;
    }

    /**
     * The user's avatar link and nickname for the report header.
     */
    public static class UserInfoBean {

        private String headimgurl;
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * One test point in a part with its result. Count and correct are text, while tag, diff and
     * siteId are ints.
     */
    public static class PartBean {

        private String name;
        private int tag;
        private int diff;
        private String count;
        private String correct;
        /**
         * A textual state read as given.
         */
        private String status;
        /**
         * An int id that callers can reuse to open the point's practice.
         */
        private int siteId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCorrect() {
            return correct;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }
    }
}
