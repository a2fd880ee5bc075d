/*
 * Describes one catalog video for listing and playback. It is either parsed from the course detail
 * response or rebuilt from a downloaded Video row by toFromVideoDB. hls and playing are the only
 * fields with setters, so the player can store a resolved address and the list can mark the item
 * now playing.
 */
package com.taltaro.module_course.http.course;

import com.taltaro.module_dao.room.entity.Video;
import java.io.Serializable;

/**
 * One video of a course's catalog.
 */
public class CourseDetailVideo implements Serializable {
    private int id;
    private String videoName;
    private String hls;
    private String alivid;
    /**
     * Boxed so that a missing root or group stays null rather than turning into 0.
     */
    private Integer rootId;
    private Integer groupId;
    private String root;
    private String groupName;
    private String upgradeInfo;
    private String duration;
    private String isFree;
    /**
     * Screen state only; it starts false and is changed through setPlaying.
     */
    private boolean playing;

    public int getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public String getAlivid() {
        return alivid;
    }

    public Integer getRootId() {
        return rootId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getRoot() {
        return root;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUpgradeInfo() {
        return upgradeInfo;
    }

    public String getDuration() {
        return duration;
    }

    public String getIsFree() {
        return isFree;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * A catalog video rebuilt from its download record (alivid in url).
     */
    public static CourseDetailVideo toFromVideoDB(Video video) {
        // Copies only what the Video row holds: videoId, the name, url (stored into alivid), group
        // name, duration and isFree. rootId, groupId, root, hls and upgradeInfo stay null and
        // playing stays false, so code using the result must not rely on them.
        CourseDetailVideo detailVideo = new CourseDetailVideo();
        detailVideo.id = video.videoId;
        detailVideo.videoName = video.videoName;
        detailVideo.alivid = video.url;
        detailVideo.groupName = video.groupName;
        detailVideo.duration = video.duration;
        detailVideo.isFree = video.isFree;
        return detailVideo;
    }
}
