/*
 * Abstract receiver for one video's SDK download events, optionally tied to a View so that
 * DownloadService can drop every callback belonging to that View.
 */
package com.taltaro.module_course.service;

import android.view.View;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

/**
 * 视频下载回调
 */
public abstract class VideoDownloadCallback {
    private View layout;

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public View getLayout() {
        return layout;
    }

    /**
     * 回调函数
     *
     * @param info sdk视频下载数据
     */
    public abstract void callback(AliyunDownloadMediaInfo info);
}
