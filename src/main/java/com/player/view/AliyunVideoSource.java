/*
 * Plain data holder for one video: either a direct url, or a vId with token, sceret and id for
 * on-demand playback, plus cover and title.
 */
package com.player.view;

/**
 * 阿里云视频播放源
 */
public class AliyunVideoSource {
    /**
     * VID 播放源
     */
    public String vId;
    public String token;
    public String sceret;
    public String id;

    /**
     * 播放地址
     */
    public String url;
    /**
     * 封面
     */
    public String coverUrl;
    /**
     * 播放标题
     */
    public String title;
}
