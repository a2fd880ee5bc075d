/*
 * Holds one influence ranking as parsed: the activity info, the user's own standing, the current
 * ranked list and earlier rounds, each in a nested class. History reuses ShareListBean, so past
 * rounds and the current list share one row shape. CrackRankModel carries these nested objects
 * into the ranking rows.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * Influence ranking of a share activity.
 */
public class CourseRankRep implements Serializable {
    /**
     * Each nested class implements Serializable because Java serialization of this object walks
     * into them.
     */
    private ActivityInfoBean activityInfo;
    private MyShareBean myShare;
    private List<ShareListBean> shareList;
    /**
     * Null when the response has no historyList key.
     */
    private List<History> historyList;

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public MyShareBean getMyShare() {
        return myShare;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public List<History> getHistoryList() {
        return historyList;
    }

    /**
     * The activity: end and server time (epoch seconds), gift image, cover and rules.
     */
    public static class ActivityInfoBean implements Serializable {
        /**
         * Both times use the same unit, so their difference is a span of seconds; for example,
         * 1700 minus 1100 leaves 600.
         */
        private int endTime;
        private int serverTime;
        private String kefuUrl;
        private String coverUrl;
        private String description;

        public int getEndTime() {
            return endTime;
        }

        public int getServerTime() {
            return serverTime;
        }

        public String getKefuUrl() {
            return kefuUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }
    }


    /**
     * The user's own place.
     */
    public static class MyShareBean implements Serializable {
        /**
         * openid is present both here and in ShareListBean, so the user's own row can be found in
         * shareList by comparing the two.
         */
        private String openid;
        private int prizeNum;
        private int rank;
        private String nickname;
        private int inviteNum;
        /**
         * A separate server value; nothing here derives it from inviteNum.
         */
        private int differNum;
        private String headimgurl;

        public String getOpenid() {
            return openid;
        }

        public int getPrizeNum() {
            return prizeNum;
        }

        public int getRank() {
            return rank;
        }

        public String getNickname() {
            return nickname;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public int getDifferNum() {
            return differNum;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }


    /**
     * One ranked user.
     */
    public static class ShareListBean implements Serializable {
        /**
         * Rows keep the rank the server sends; nothing here sorts or renumbers them.
         */
        private int rank;
        private String nickname;
        private int inviteNum;
        private String headimgurl;
        private String openid;

        public int getRank() {
            return rank;
        }

        public String getNickname() {
            return nickname;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getOpenid() {
            return openid;
        }
    }


    /**
     * An earlier round.
     */
    public static class History implements Serializable {
        private String title;
        /**
         * Uses the same row type as the live list, so one row layout can show both.
         */
        private List<ShareListBean> shareList;

        public String getTitle() {
            return title;
        }

        public List<ShareListBean> getShareList() {
            return shareList;
        }
    }

}
