// Stand-in for the Aliyun VOD downloader SDK (not served): one media in the download queue.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    public enum Status {
        Wait, Prepare, Start, Stop, Complete, Error
    }

    String vid, title, quality = "HD", format = "mp4", savePath;
    int progress, size;
    Status status = Status.Prepare;
    transient com.aliyun.vodplayer.media.AliyunVidSts sts;
    /** Counts the starts, stops and removals: a fetch ends once it is no longer the current run. */
    transient volatile int run;

    public String getVid() { return vid; }
    public String getTitle() { return title; }
    public Status getStatus() { return status; }
    public int getProgress() { return progress; }
    public int getSize() { return size; }
    public String getSavePath() { return savePath; }
    public String getQuality() { return quality; }
    public String getFormat() { return format; }
}
