// Plain stand-in for the Aliyun VOD downloader SDK (not served; the real one fetches from Aliyun's
// VOD service with the STS credentials). A download queue: at most maxNums medias are fetched at a
// time, the others wait. The VOD service here is the stand-in backend at the address the setting
// `shenji.host` names: a media is GET <host>/vod/<vid>.<format>, with the credentials as parameters,
// copied into the download dir while its progress is reported; credentials it refuses (HTTP 403) are
// renewed once through the refresh callback. Listeners hear every event on the main thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();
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
        info.sts = vidSts;
        info.savePath = new File(config.downloadDir, info.vid + "." + info.format).getPath();
        notify(l -> l.onPrepared(Collections.singletonList(info)));
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!medias.contains(info)) medias.add(info);
        info.status = AliyunDownloadMediaInfo.Status.Wait;
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info.status == AliyunDownloadMediaInfo.Status.Start) return;
        if (running() >= Math.max(1, config.maxNums)) {
            info.status = AliyunDownloadMediaInfo.Status.Wait;
            notify(l -> l.onWait(info));
            return;
        }
        info.status = AliyunDownloadMediaInfo.Status.Start;
        int run = ++info.run;
        notify(l -> l.onStart(info));
        new Thread(() -> fetch(info, run), "aliyun-download-" + info.vid).start();
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info.status == AliyunDownloadMediaInfo.Status.Complete) return;
        info.run++;
        info.status = AliyunDownloadMediaInfo.Status.Stop;
        notify(l -> l.onStop(info));
        startWaiting();
    }

    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : new ArrayList<>(infos)) stopDownloadMedia(info);
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        info.run++;
        medias.remove(info);
        startWaiting();
    }

    private int running() {
        int n = 0;
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.status == AliyunDownloadMediaInfo.Status.Start) n++;
        }
        return n;
    }

    private void startWaiting() {
        for (AliyunDownloadMediaInfo info : new ArrayList<>(medias)) {
            if (info.status == AliyunDownloadMediaInfo.Status.Wait && running() < Math.max(1, config.maxNums)) {
                startDownloadMedia(info);
            }
        }
    }

    private void notify(Consumer<AliyunDownloadInfoListener> event) {
        main.post(() -> each(event));
    }

    private void each(Consumer<AliyunDownloadInfoListener> event) {
        for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) event.accept(l);
    }

    /** On the main thread, while run is still the media's current run. */
    private void onMain(AliyunDownloadMediaInfo info, int run, Runnable r) {
        main.post(() -> {
            if (info.run == run) r.run();
        });
    }

    private HttpURLConnection open(AliyunDownloadMediaInfo info, AliyunVidSts sts) throws IOException {
        String host = System.getProperty("shenji.host");
        if (host == null) throw new IOException("no VOD service: the setting shenji.host is not set");
        HttpURLConnection c = (HttpURLConnection) new URL(host + "/vod/" + URLEncoder.encode(info.vid, "UTF-8") + "." + info.format
                + "?access_key_id=" + URLEncoder.encode(String.valueOf(sts.getAcId()), "UTF-8")
                + "&security_token=" + URLEncoder.encode(String.valueOf(sts.getSecurityToken()), "UTF-8")).openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(10_000);
        return c;
    }

    private void fetch(AliyunDownloadMediaInfo info, int run) {
        try {
            HttpURLConnection c = open(info, info.sts);
            if (c.getResponseCode() == 403 && refreshStsCallback != null) {
                info.sts = refreshStsCallback.refreshSts(info.vid, info.quality, info.format, info.title, false);
                c = open(info, info.sts);
            }
            int code = c.getResponseCode();
            if (code != 200) {
                fail(info, run, code, "VOD service answered " + code);
                return;
            }
            int total = c.getContentLength();
            File file = new File(info.savePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long done = 0;
            int last = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (info.run != run) return;
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last && progress < 100) {
                        last = progress;
                        onMain(info, run, () -> {
                            info.progress = progress;
                            info.size = total;
                            each(l -> l.onProgress(info, progress));
                        });
                    }
                }
            }
            int size = (int) done;
            onMain(info, run, () -> {
                info.progress = 100;
                info.size = size;
                info.status = AliyunDownloadMediaInfo.Status.Complete;
                each(l -> l.onCompletion(info));
                startWaiting();
            });
        } catch (IOException | RuntimeException e) {
            fail(info, run, -1, String.valueOf(e));
        }
    }

    private void fail(AliyunDownloadMediaInfo info, int run, int code, String msg) {
        onMain(info, run, () -> {
            info.status = AliyunDownloadMediaInfo.Status.Error;
            each(l -> l.onError(info, code, msg, ""));
            startWaiting();
        });
    }
}
