/*
 * Holds one live of the intelligent bank, with its status, three times, subscriber count, title,
 * profile and id. The @SerializedName keys map the server's snake_case fields onto camelCase Java
 * fields. Times are stored as int here, while LiveAndrRecommendEntity.LivesBean holds the same
 * keys as long.
 */
package com.taltaro.module_question.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A live of the intelligent bank. The home builds it from a raw map with the plain Gson of
 * DataUtil.castObject, so the server's key names are given here.
 */
public class IntelligentLiveRep {

    /**
     * Without this annotation the key play_status would not reach the camelCase field.
     */
    @SerializedName("play_status")
    private int playStatus;
    /**
     * Read as an int; its unit is not set here.
     */
    @SerializedName("current_time")
    private int currentTime;
    @SerializedName("begin_time")
    private int beginTime;
    @SerializedName("end_time")
    private int endTime;
    /**
     * A plain count, so a missing key leaves it at 0.
     */
    @SerializedName("subscribe_count")
    private int subscribeCount;
    @SerializedName("video_name")
    private String videoName;
    /**
     * Needs no annotation because the Java name matches the key.
     */
    private String profile;
    @SerializedName("live_id")
    private String liveId;

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
