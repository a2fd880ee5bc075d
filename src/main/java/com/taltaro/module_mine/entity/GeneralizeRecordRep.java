/*
 * Wraps one page of invite records, where each RecordBean may carry a nested CourseInfoBean. Only
 * CourseInfoBean implements Serializable. It can be written with Java serialization on its own,
 * since its fields are Strings and an int. RecordBean and the outer class do not implement it, so
 * serializing them that way throws NotSerializableException.
 */
package com.taltaro.module_mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of invited users.
 */
public class GeneralizeRecordRep {
    private List<RecordBean> recordList;

    public List<RecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordBean {
        private String nickname;
        /**
         * isPurchased is an int rather than a boolean, so it is tested against a number.
         * expireTime is also an int, stored as given.
         */
        private int isPurchased;
        private int expireTime;
        private String inviteTime;
        /**
         * rewardCash is an int amount stored as given; nothing here relates it to the course's
         * totalFee.
         */
        private int rewardCash;
        private String toplimitDesc;
        private String headimgurl;
        /**
         * Nothing requires courseInfo, so it may be null and must be checked before its getters
         * are called.
         */
        private CourseInfoBean courseInfo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public int getRewardCash() {
            return rewardCash;
        }

        public void setRewardCash(int rewardCash) {
            this.rewardCash = rewardCash;
        }

        public String getToplimitDesc() {
            return toplimitDesc;
        }

        public void setToplimitDesc(String toplimitDesc) {
            this.toplimitDesc = toplimitDesc;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field makes previously serialized instances fail to read back.
     */
    public static class CourseInfoBean implements Serializable {
        /**
         * The record and its course info each have their own nickname and headimgurl. The two are
         * separate fields and are not kept in step.
         */
        private String nickname;
        private String buyTime;
        private int totalFee;
        private String body;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
