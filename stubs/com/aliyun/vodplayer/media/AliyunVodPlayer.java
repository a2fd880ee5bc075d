// Stand-in for the Aliyun VOD player SDK (not served): the player engine that the player view holds.
package com.aliyun.vodplayer.media;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    int maxBufferDuration;
    String referer;

    public void setMaxBufferDuration(int maxBufferDuration) {
        this.maxBufferDuration = maxBufferDuration;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
