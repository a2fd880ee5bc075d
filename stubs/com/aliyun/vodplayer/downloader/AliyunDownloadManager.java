// Plain stand-in for the Aliyun VOD downloader SDK (not served; the real one fetches from Aliyun's
// servers): a download queue that reports its events to the listeners. Fetching the file itself is
// the player part's work (issue 14); here a started media stays in Start until stopped or removed.
package com.aliyun.vodplayer.downloader;

import android.content.Context;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private AliyunDownloadConfig config;
    private AliyunRefreshStsCallback refreshStsCallback;

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        refreshStsCallback = callback;
    }

    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        return new ArrayList<>(medias);
    }

    public List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.status != AliyunDownloadMediaInfo.Status.Complete) list.add(info);
        }
        return list;
    }

    public void prepareDownloadMedia(AliyunVidSts vidSts) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.vid = vidSts.getVid();
        info.title = vidSts.getTitle();
        if (config != null) info.savePath = config.downloadDir + "/" + info.vid + "." + info.format;
        for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) l.onPrepared(Collections.singletonList(info));
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!medias.contains(info)) medias.add(info);
        info.status = AliyunDownloadMediaInfo.Status.Wait;
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        info.status = AliyunDownloadMediaInfo.Status.Start;
        for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) l.onStart(info);
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        info.status = AliyunDownloadMediaInfo.Status.Stop;
        for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) l.onStop(info);
    }

    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : new ArrayList<>(infos)) stopDownloadMedia(info);
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        medias.remove(info);
    }
}
