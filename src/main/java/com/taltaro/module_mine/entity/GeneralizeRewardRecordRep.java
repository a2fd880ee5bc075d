/*
 * Wraps one page of reward entries. rewardList is null until set, and each entry's values are
 * plain getters and setters with nothing computed or checked between them.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * A page of referral rewards.
 */
public class GeneralizeRewardRecordRep {
    private List<RewardListBean> rewardList;

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    /**
     * status is a bare int with no named values here. createTime is text and never parsed, so
     * sorting by it is string ordering, which matches time order only if every value uses the same
     * fixed-width format.
     */
    public static class RewardListBean {
        private String nickname;
        private String body;
        /**
         * Each amount is an int, so a running total over many entries can pass 2,147,483,647 and
         * wrap negative; summing into a long avoids that.
         */
        private int rewardCash;
        private int status;
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public int getRewardCash() {
            return rewardCash;
        }

        public void setRewardCash(int rewardCash) {
            this.rewardCash = rewardCash;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
