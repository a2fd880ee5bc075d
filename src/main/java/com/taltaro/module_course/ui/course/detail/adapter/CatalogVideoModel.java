/*
 * A plain mutable row model for a course catalog list. Each instance carries a type code, a title,
 * optional child rows and an expansion flag. It also holds whichever payload its type needs: a
 * recommended course, a live session, or a video with its download info, callback, stored record
 * and playback flags. It has no logic of its own and nothing checks that the payload matches the
 * type, so callers must read only the fields their row type fills.
 */
package com.taltaro.module_course.ui.course.detail.adapter;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.http.course.CourseLive;
import com.taltaro.module_course.http.course.CourseRecommend;
import com.taltaro.module_course.service.VideoDownloadCallback;
import com.taltaro.module_dao.room.entity.Video;

import java.util.List;

public class CatalogVideoModel {
    // 标题.
    public static final int TYPE_TITLE = 0x1;
    // 推荐.
    public static final int TYPE_RECOMMEND = 0x2;
    // 分割线.
    public static final int TYPE_SPLIT = 0x3;
    /**
     * The type codes are distinct ints, with TYPE_EMPTY set far apart at -100, so a switch on
     * getType can tell each apart; the class itself never reads them.
     */
    public static final int TYPE_VIDEO_1 = 0x4;
    public static final int TYPE_VIDEO_2 = 0x5;
    public static final int TYPE_VIDEO = 0x6;
    // 直播.
    public static final int TYPE_LIVE = 0x7;
    // 空行.
    public static final int TYPE_EMPTY = -100;

    /**
     * id and parentId let rows in a flat list refer to a parent row by number; nothing here checks
     * that the parent exists.
     */
    private int id;
    private int parentId;
    private int type;
    private String title;
    /**
     * childList keeps the given reference rather than a copy, so later changes to the caller's
     * list show up here; it stays null until set.
     */
    private List<CatalogVideoModel> childList;
    /**
     * Starts false, so a row is collapsed until setExpand(true) is called.
     */
    private boolean isExpand = false;
    // 显示顶级样式.
    private boolean isShowTopLevelStyle = false;
    // 推荐的课程.
    private CourseRecommend recommend;
    // 直播.
    private CourseLive live;
    // 显示免费提示.
    private boolean isShowFreeTip = false;
    // 视频.
    private CourseDetailVideo video;
    // 下载信息.
    private AliyunDownloadMediaInfo info;
    /**
     * info, videoCallback and videoDB all default to null and are set separately, so a video row
     * may lack any of them and readers must check each before use.
     */
    private VideoDownloadCallback videoCallback;
    // 数据库.
    private Video videoDB;
    // 最后播放时的特效.
    private boolean isLastPlay = false;
    /**
     * isPlaying and isLastPlay are independent flags; setting one never clears the other.
     */
    private boolean isPlaying = false;
    /**
     * Defaults to 0 and is stored as given, with no range check.
     */
    private int playProgress;

    public List<CatalogVideoModel> getChildList() {
        return childList;
    }

    public void setChildList(List<CatalogVideoModel> childList) {
        this.childList = childList;
    }

    public CourseDetailVideo getVideo() {
        return video;
    }

    public void setVideo(CourseDetailVideo video) {
        this.video = video;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isShowTopLevelStyle() {
        return isShowTopLevelStyle;
    }

    public void setShowTopLevelStyle(boolean showTopLevelStyle) {
        isShowTopLevelStyle = showTopLevelStyle;
    }

    public CourseRecommend getRecommend() {
        return recommend;
    }

    public void setRecommend(CourseRecommend recommend) {
        this.recommend = recommend;
    }

    public CourseLive getLive() {
        return live;
    }

    public void setLive(CourseLive live) {
        this.live = live;
    }

    public boolean isShowFreeTip() {
        return isShowFreeTip;
    }

    public void setShowFreeTip(boolean showFreeTip) {
        isShowFreeTip = showFreeTip;
    }

    public AliyunDownloadMediaInfo getInfo() {
        return info;
    }

    public void setInfo(AliyunDownloadMediaInfo info) {
        this.info = info;
    }

    public VideoDownloadCallback getVideoCallback() {
        return videoCallback;
    }

    public void setVideoCallback(VideoDownloadCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public Video getVideoDB() {
        return videoDB;
    }

    public void setVideoDB(Video videoDB) {
        this.videoDB = videoDB;
    }

    public boolean isLastPlay() {
        return isLastPlay;
    }

    public void setLastPlay(boolean lastPlay) {
        isLastPlay = lastPlay;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
