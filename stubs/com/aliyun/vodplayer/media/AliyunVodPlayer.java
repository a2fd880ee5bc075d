// Stand-in for the Aliyun VOD player SDK / player view (served only with Android native libraries and Aliyun's servers): a player that plays by a clock.
package com.aliyun.vodplayer.media;

/** The engine inside the player view: its buffer and referer settings. */
public class AliyunVodPlayer {
    private int maxBufferDuration;
    private String referer;

    public void setMaxBufferDuration(int maxBufferDuration) {
        this.maxBufferDuration = maxBufferDuration;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
