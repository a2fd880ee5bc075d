/*
 * Wraps one shared Aliyun download manager to download course videos, mirror each download's state
 * into the Room video table, and play videos either from a finished local file or remotely. Every
 * field and every method is static except the two instance methods playVideoSts and
 * getVideoDownloadCallback, so all callers share one manager, one vid-keyed callback map and one
 * STS credential object. The downloader is created lazily on first use, and SDK events pass
 * through one listener that notifies the registered callback and then rewrites the database row.
 * STS credentials are fetched before the first download or vid-based play, and a timer started at
 * most once refreshes them every 29 minutes.
 */
package com.taltaro.module_course.service;

import android.view.View;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.player.view.AliyunVideoSource;
import com.player.view.VideoView;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.FileUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseDetailSts;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.utils.StatusUtil;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Video;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * 课程下载服务
 */
public class DownloadService {
    private static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Created lazily by initVideoDownloader; callers check it for null and either return or try
     * initialisation again.
     */
    private static AliyunDownloadManager downloadManager;
    /**
     * Maps an Aliyun vid to the UI callback for that video, one per vid, so registering again for
     * the same vid replaces the earlier callback; entries are dropped on completion or error, or
     * by layout in removeVideoDownloadCallback.
     */
    private static final Map<String, VideoDownloadCallback> videoDownloadListenerMap = new HashMap<>();
    /**
     * Directory relative to the SD path; every use prefixes it with FileUtil.getSDPath().
     */
    public static final String FILE_VIDEO_PATH = FileUtil.getRootPath(App.getApp().getPackageName()) + "/z/z/";
    private static final String FILE_VIDEO_IMAGE_NAME = "android.dat";
    /**
     * Path of the android.dat file relative to the SD path; initVideoDownloader copies the file
     * into the app root and hands this path to the SDK, and playVideo checks that it exists before
     * local playback.
     */
    private static final String FILE_VIDEO_IMAGE_PATH = FileUtil.getRootPath(App.getApp().getPackageName()) + "/" + FILE_VIDEO_IMAGE_NAME;
    /**
     * Current STS credentials; null until the first successful refreshSts response, then replaced
     * on each refresh; public, so other code can read or set it.
     */
    public static CourseDetailSts courseSts;
    /**
     * Refresh timer; once created it is never cleared, which is why startStsTimer schedules at
     * most one.
     */
    private static Timer timer;

    /**
     * 阿里云下载状态监听
     */
    private static AliyunDownloadInfoListener downloadInfoListener = new AliyunDownloadInfoListener() {
        // Receives the media entries prepared from a vid; each one is reported to its callback,
        // queued if absent and started, and then written to the database with its SDK status.
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            // 媒体资源准备完成
            Timber.tag(TAG).d("视频下载 >> onPrepared");
            for (AliyunDownloadMediaInfo info : infos) {
                VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
                if (callback != null) {
                    callback.callback(info);
                }
                // Preparation alone does not download anything; this queues and starts the entry,
                // so a prepareDownloadMedia call in startVideoDownload ends up here.
                videoDownload(info);
                // 更新数据库
                updateVideoDB(null, info);
            }
        }

        // onStart, onProgress, onStop and onWait share one pattern: notify the vid's callback if
        // one is registered, then persist progress, save path, size and mapped status through
        // updateVideoDB.
        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            // 开始下载
            Timber.tag(TAG).d("视频下载 >> onStart  %s", GsonUtil.get().toJson(info));
            VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
            if (callback != null) {
                callback.callback(info);
            }
            // 更新数据库
            updateVideoDB(null, info);
        }

        // Fires repeatedly during a download, so each tick runs one Room query followed by an
        // update or an insert.
        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int progress) {
            // 下载进度
            Timber.tag(TAG).d("视频下载 >> onProgress  %s", progress);
            VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
            if (callback != null) {
                callback.callback(info);
            }
            // 更新数据库
            updateVideoDB(null, info);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            // 下载停止
            Timber.tag(TAG).d("视频下载 >> onStop");
            VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
            if (callback != null) {
                callback.callback(info);
            }
            // 更新数据库
            updateVideoDB(null, info);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            // 下载完成
            Timber.tag(TAG).d("视频下载 >> onCompletion");
            VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
            if (callback != null) {
                callback.callback(info);
            }
            // Removed after the final notification, so this callback receives no later events for
            // the vid unless it is registered again.
            videoDownloadListenerMap.remove(info.getVid());
            // 更新数据库
            updateVideoDB(null, info);
            // Read only for the log line below.
            List<AliyunDownloadMediaInfo> unfinishedDownload = downloadManager.getUnfinishedDownload();
            Timber.tag(TAG).d("下载队列未完成 >> %s", GsonUtil.get().toJson(unfinishedDownload));
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
            // The user sees a toast for every failed download, whichever vid it belongs to.
            T.show("视频下载错误，请重试");
            Timber.tag(TAG).w("视频下载 >> onError");
            Timber.tag(TAG).e(String.format("视频下载错误 %s|%s|%s|%s", msg, requestId, code, GsonUtil.get().toJson(info)));
            System.out.println("视频下载错误");
            System.out.println(msg + "|" + requestId + "|" + code);
            System.out.println(GsonUtil.get().toJson(info));
            VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
            if (callback != null) {
                callback.callback(info);
            }
            videoDownloadListenerMap.remove(info.getVid());
            // 更新数据库
            updateVideoDB(null, info);

            // The entry leaves the SDK queue only when vid, quality and format are all non-empty;
            // once removed, a later startVideoDownload for the vid takes the prepare path again.
            if (downloadManager != null && CommonUtil.isNotEmptyStr(info.getVid()) && CommonUtil.isNotEmptyStr(info.getQuality()) && CommonUtil.isNotEmptyStr(info.getFormat())) {
                downloadManager.removeDownloadMedia(info);
                Timber.d("已从下载队列中移除");
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            // 等待下载
            Timber.tag(TAG).d("视频下载 >> onWait");
            VideoDownloadCallback callback = videoDownloadListenerMap.get(info.getVid());
            if (callback != null) {
                callback.callback(info);
            }
            // 更新数据库
            updateVideoDB(null, info);
        }

        // Only notifies the callback; unlike the other events it writes nothing to the database.
        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            //aliyunDownloadMediaInfo 下载的视频信息，i：下载的m3u8文件index
            Timber.tag(TAG).d("视频下载 >> onM3u8IndexUpdate");
            VideoDownloadCallback callback = videoDownloadListenerMap.get(aliyunDownloadMediaInfo.getVid());
            if (callback != null) {
                callback.callback(aliyunDownloadMediaInfo);
            }
        }
    };

    /**
     * 初始化视频下载器
     */
    private static void initVideoDownloader() {
        // Copies android.dat into the app root on the SD path, obtains the SDK singleton,
        // registers the listener and applies the config; any exception is shown as a toast and
        // logged, and downloadManager is set only if getInstance was reached.
        try {
            // 临时缓存路径
            String cacheFilePath = FileUtil.getSDPath() + FILE_VIDEO_PATH;
            Timber.tag(TAG).d(cacheFilePath);

            // 索引文件 android.dat
            FileUtil.copyAndroidDatFile(App.getApp().getApplicationContext(), FileUtil.getSDPath() + FileUtil.getRootPath(App.getApp().getPackageName()), FILE_VIDEO_IMAGE_NAME);
            // 初始化下载器
            downloadManager = AliyunDownloadManager.getInstance(App.getApp().getApplicationContext());
            // 设置监听
            downloadManager.addDownloadInfoListener(downloadInfoListener);
            AliyunDownloadConfig config = new AliyunDownloadConfig();
            // 加密的文件路径
            config.setSecretImagePath(FileUtil.getSDPath() + FILE_VIDEO_IMAGE_PATH);
            // 视频下载路径
            config.setDownloadDir(FileUtil.getSDPath() + FILE_VIDEO_PATH);
            // 限制同时下载视频数量
            config.setMaxNums(1);
            // Configuration allows a single concurrent download, so further prepared entries queue
            // behind the active one.
            downloadManager.setDownloadConfig(config);
            // The SDK calls this when it needs fresh credentials for a vid; the answer comes from
            // whatever courseSts holds at that moment, and the format and encryption flag are
            // ignored.
            downloadManager.setRefreshStsCallback((vid, quality, format, title, encrypted) -> {
                AliyunVidSts vidSts = new AliyunVidSts();
                vidSts.setAcId(courseSts.getAccessKeyId());
                vidSts.setAkSceret(courseSts.getAccessKeySecret());
                vidSts.setSecurityToken(courseSts.getSecurityToken());
                vidSts.setTitle(title);
                vidSts.setVid(vid);
                vidSts.setQuality(quality);
                return vidSts;
            });
        } catch (Exception e) {
            T.show("初始化下载器失败");
            Timber.tag(TAG).e(e, "初始化下载器失败");
        }
    }

    /**
     * 下载视频，缺少sts时先刷新sts
     *
     * @param video     对应的视频数据
     * @param callback 下载状态返回
     */
    public static void startVideoDownloadSts(CourseDetailVideo video, VideoDownloadCallback callback) {
        // With no credentials cached, the download begins only after the STS request succeeds;
        // because only onNext runs the continuation, a failed request starts nothing.
        if (courseSts == null) {
            refreshSts(() -> startVideoDownload(video, callback));
        } else {
            startVideoDownload(video, callback);
        }
    }

    /**
     * 下载视频
     *
     * @param video     对应的视频数据
     * @param callback 下载状态返回
     */
    private static void startVideoDownload(CourseDetailVideo video, VideoDownloadCallback callback) {
        // Initialises the downloader on first use and gives up silently if it is still null
        // afterwards.
        if (downloadManager == null) {
            // 初始化视频下载器
            initVideoDownloader();
            if (downloadManager == null) {
                return;
            }
        }
        // Registered before preparation so the callback also receives onPrepared; a null callback
        // leaves any existing registration for this vid in place.
        if (callback != null) {
            // 设置监听
            videoDownloadListenerMap.put(video.getAlivid(), callback);
        }
        // Unlike the refresh callback above, title and quality are left unset here.
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setAcId(courseSts.getAccessKeyId());
        vidSts.setAkSceret(courseSts.getAccessKeySecret());
        vidSts.setSecurityToken(courseSts.getSecurityToken());
        vidSts.setVid(video.getAlivid());
        List<AliyunDownloadMediaInfo> downloadingMedias = downloadManager.getDownloadingMedias();
        // Looks the vid up in the SDK's current queue to choose between skipping, restarting and
        // resuming.
        int existIndex = ListUtil.findFirstIndex(downloadingMedias, info -> info.getVid().equals(video.getAlivid()));
        if (existIndex != -1) {
            AliyunDownloadMediaInfo item = downloadManager.getDownloadingMedias().get(existIndex);
            // Wait, Prepare or Start means the SDK is already handling it: toast and return
            // without touching the database or the timer.
            if (item.getStatus() == AliyunDownloadMediaInfo.Status.Wait || item.getStatus() == AliyunDownloadMediaInfo.Status.Prepare || item.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                T.show("视频已在下载中");
                return;
            } else if (item.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                downloadManager.removeDownloadMedia(item);
                downloadManager.prepareDownloadMedia(vidSts);
            } else {
                // 从已存在的下载队列中恢复
                Timber.d("视频已在下载队列中");
                // Any other status resumes the existing queue entry instead of preparing a new
                // one.
                videoDownload(item);
            }
        } else {
            // Not yet queued: prepare it, and onPrepared then adds and starts it.
            downloadManager.prepareDownloadMedia(vidSts);
            Timber.d("从队列中恢复下载");
        }
        // 更新数据库
        updateVideoDB(video, null);
        T.show("视频已开始下载");
        // Starts the 29-minute STS refresh unless it is already running.
        startStsTimer();
    }

    /**
     * 停止视频下载
     *
     * @param vid    对应视频vid
     * @param rinse 是否移除处理，true则从下载队列中移除，false则仅暂停
     */
    public static void stopVideoDownload(String vid, boolean rinse) {
        // Every queue entry with this vid is stopped, and also removed when rinse is true; this
        // method itself leaves callbacks and database rows untouched.
        if (downloadManager == null) {
            return;
        }
        List<AliyunDownloadMediaInfo> list = downloadManager.getDownloadingMedias();
        for (AliyunDownloadMediaInfo downloadMediaInfo : list) {
            if (downloadMediaInfo.getVid().equals(vid)) {
                downloadManager.stopDownloadMedia(downloadMediaInfo);
                if (rinse) {
                    downloadManager.removeDownloadMedia(downloadMediaInfo);
                    Timber.i("停止视频时已从下载队列移除");
                }
            }
        }
    }

    /**
     * 停止所有正在下载的视频
     */
    public static void stopVideoDownloadAll() {
        if (downloadManager == null) {
            return;
        }
        List<AliyunDownloadMediaInfo> list = downloadManager.getDownloadingMedias();
        // Stops every queued entry without removing any of them from the SDK queue.
        downloadManager.stopDownloadMedias(list);
    }

    /**
     * 视频开始下载
     */
    private static void videoDownload(AliyunDownloadMediaInfo info) {
        // Called from onPrepared and when resuming a queued item; info is added only when its vid
        // is not yet queued, and is then started either way.
        if (downloadManager == null) {
            initVideoDownloader();
            if (downloadManager == null) {
                return;
            }
        }
        Timber.d("视频开始下载 %s", GsonUtil.get().toJson(info));
        List<AliyunDownloadMediaInfo> downloadingMedias = downloadManager.getDownloadingMedias();
        int existIndex = ListUtil.findFirstIndex(downloadingMedias, item -> item.getVid().equals(info.getVid()));
        if (existIndex == -1) {
            // 添加到下载队列中
            downloadManager.addDownloadMedia(info);
        }
        // 开始下载
        downloadManager.startDownloadMedia(info);
    }

    /**
     * 更新数据库数据
     *
     * @param video 对应的视频数据
     * @param info  sdk视频下载数据
     */
    public static void updateVideoDB(CourseDetailVideo video, AliyunDownloadMediaInfo info) {
        // The row is keyed by the vid stored in its url column: the course video's alivid when
        // video is given, otherwise the SDK info's vid, so at least one argument must be non-null.
        String lastVid = video != null ? video.getAlivid() : info.getVid();
        List<Video> videoList = AppDao.roomDB.videoDao().queryByUrl(lastVid);
        Video data;
        // An existing row is updated in place; otherwise a new row is built and inserted at the
        // end.
        boolean update = videoList.size() > 0;
        if (update) {
            data = videoList.get(0);
        } else {
            data = new Video();
        }
        // Course metadata is copied in and dlState is set to 3; when info is also given, the next
        // block overwrites that status.
        if (video != null) {
            data.videoId = video.getId();
            data.videoName = video.getVideoName();
            data.duration = String.valueOf(video.getDuration());
            data.url = video.getAlivid();
            data.isFree = String.valueOf(video.getIsFree());
            data.groupName = String.valueOf(video.getGroupName());
            data.dlState = 3;
        }
        // SDK values replace progress, path, size and the status mapped by StatusUtil.
        if (info != null) {
            data.progress = info.getProgress();
            data.savePath = info.getSavePath();
            data.fileSize = info.getSize();
            data.dlState = StatusUtil.covertVideoStatus(info.getStatus());
        }
        // dlState 1 triggers a rename that adds an mm suffix, e.g. video.mp4 becomes video.mp4mm,
        // and savePath changes only if the rename succeeds; playVideo strips the suffix again
        // before playing.
        if (data.dlState == 1) {
            // 下载完成后给文件名追加mm后缀
            File newFile = new File(data.savePath);
            String newSavePath = data.savePath + "mm";
            File file = new File(newSavePath);
            boolean isRename = newFile.renameTo(file);
            if (isRename) {
                data.savePath = newSavePath;
            }
        }
        Timber.d("准备保存数据 >> %s", GsonUtil.get().toJson(data));
        // Rows without a vid are never stored, e.g. SDK info with an empty vid and no course video
        // is dropped here.
        if (CommonUtil.isEmptyStr(data.url)) {
            return;
        }
        if (update) {
            AppDao.roomDB.videoDao().updateAll(data);
        } else {
            AppDao.roomDB.videoDao().insertAll(data);
        }
        Timber.tag(TAG).d("数据库视频数据已更新");
    }

    /**
     * 播放点播视频，缺少sts时先刷新sts
     *
     * @param view          视频对象
     * @param title         视频标题
     * @param url           播放地址
     * @param vId           视频vid
     * @param playLocalMode 播放模式回调
     */
    public void playVideoSts(VideoView view, String title, String url, String vId, Consumer<Boolean> playLocalMode) {
        // Same as playVideo, except that with no cached credentials it waits for the STS request
        // before doing anything.
        if (courseSts == null) {
            refreshSts(() -> playVideo(view, title, url, vId, playLocalMode));
        } else {
            playVideo(view, title, url, vId, playLocalMode);
        }
    }

    /**
     * 播放点播视频
     *
     * @param view          视频对象
     * @param title         视频标题
     * @param url           播放地址
     * @param vId           视频vid
     * @param playLocalMode 播放模式，true本地，false远端
     */
    public static void playVideo(VideoView view, String title, String url, String vId, Consumer<Boolean> playLocalMode) {
        // Picks a source in this order: a finished local file recorded for vId, then the given
        // url, then vid playback with STS credentials; the error text gathered along the way is
        // passed to view.play together with the source.
        AliyunVideoSource video = new AliyunVideoSource();
        boolean isLocalMode = false;
        String error = "";
        // 本地视频播放
        if (CommonUtil.isNotEmptyStr(vId)) {
            List<Video> videoList = AppDao.roomDB.videoDao().queryByUrl(vId);
            // Local playback needs a row with dlState 1, and only the first row returned for the
            // vid is used.
            if (!videoList.isEmpty() && videoList.get(0).dlState == 1) {
                // 判断video数据库，找到视频本地保存路径
                Video videoData = videoList.get(0);
                String localVideoPath = videoData.savePath;
                if (CommonUtil.isNotEmptyStr(localVideoPath)) {
                    isLocalMode = true;
                    video.url = localVideoPath;
                    // The vid is cleared so the player uses the file path instead of streaming by
                    // vid.
                    video.vId = "";
                    // 判断视频路径存在
                    File file = new File(video.url);
                    // A file missing at the recorded path is looked up by its last path segment
                    // under the older root, e.g. a savePath ending in a.mp4 is tried as the old SD
                    // path, plus the old root, plus /z/z/a.mp4.
                    if (!file.exists()) {
                        try {
                            // 兼容曾经的目录，如果不存在，则改变旧的地址
                            String oldPath = FileUtil.getSDPathOldVideo() + FileUtil.getOldRootPath(App.getApp().getPackageName()) + "/z/z/";
                            String[] fileNames = localVideoPath.split("/");
                            oldPath += fileNames[fileNames.length - 1];
                            File oldFile = new File(oldPath);
                            if (oldFile.exists()) {
                                video.url = oldPath;
                            }
                        } catch (Exception e) {
                            Timber.e("视频播放 尝试变更路径失败 %s", video.url);
                        }
                    }
                    file = new File(video.url);
                    // A file that is still missing only records an error, shows a toast and logs;
                    // playback still goes ahead with this path.
                    if (!file.exists()) {
                        error = String.format("当前播放视频不存在 %s", video.url);
                        T.show("当前播放视频不存在");
                        Timber.e("当前播放视频不存在 %s", video.url);
                        Timber.e("安装应用列表 %s", CommonUtil.getAppList(App.getApp()));
                    }
                    // 判断文件名称
                    if (localVideoPath.endsWith("mm")) {
                        // 重命名文件
                        String destPath = video.url.substring(0, video.url.length() - 2);
                        // The mm suffix added by updateVideoDB is cut from video.url by dropping
                        // two characters, e.g. a.mp4mm becomes a.mp4, and the file is renamed back
                        // to that name.
                        File destFile = new File(destPath);
                        // file points at video.url, which may be the path in the old directory
                        // chosen above.
                        boolean isRename = file.renameTo(destFile);
                        if (isRename) {
                            // 替换地址
                            video.url = destPath;
                            Timber.d("重命名文件成功 %s", file);
                            // 存储数据库
                            videoData.savePath = destPath;
                            // The stripped path is saved, so later plays find the file without
                            // renaming it.
                            AppDao.roomDB.videoDao().updateAll(videoData);
                        } else {
                            // A failed rename ends playback here: no play call, no mode callback
                            // and no timer.
                            T.show("播放失败请重试");
                            return;
                        }
                    }
                    // 判断秘钥文件是否存在
                    String ciper = FileUtil.getSDPath() + FILE_VIDEO_IMAGE_PATH;
                    File cipeFile = new File(ciper);
                    if (!cipeFile.exists()) {
                        error = String.format("当前播放视频秘钥不存在 %s", ciper);
                        T.show("当前播放视频秘钥不存在");
                        Timber.e("当前播放视频秘钥不存在 %s", ciper);
                    }
                    Timber.tag(TAG).d("播放本地视频 %s", video.url);
                    // The downloader is also initialised when only playing, which copies the key
                    // file after the check above.
                    if (downloadManager == null) {
                        // 初始化视频下载器
                        initVideoDownloader();
                    }
                }
            }
        }
        video.title = title;
        // video.url is still empty when no local file was chosen, and a non-empty url argument
        // takes priority over vid playback.
        if (CommonUtil.isEmptyStr(video.url)) {
            if (CommonUtil.isNotEmptyStr(url)) {
                video.url = url;
            } else {
                video.vId = vId;
                // 缺少sts时先刷新再播放
                if (courseSts == null) {
                    Timber.w("缺少sts");
                    // 播放视频
                    String finalError = error;
                    boolean finalIsLocalMode = isLocalMode;
                    refreshSts(() -> {
                        video.id = courseSts.getAccessKeyId();
                        video.token = courseSts.getSecurityToken();
                        video.sceret = courseSts.getAccessKeySecret();
                        // 播放视频
                        view.play(video, finalError);
                        if (playLocalMode != null) {
                            playLocalMode.accept(finalIsLocalMode);
                        }
                        startStsTimer();
                    });
                    // Returns so play runs only once; the lambda performs the play, the mode
                    // callback and the timer start.
                    return;
                }
                video.id = courseSts.getAccessKeyId();
                video.token = courseSts.getSecurityToken();
                video.sceret = courseSts.getAccessKeySecret();
            }
        }
        // 播放视频
        view.play(video, error);
        if (playLocalMode != null) {
            // Reports true only when the local-file branch supplied the source.
            playLocalMode.accept(isLocalMode);
        }
        startStsTimer();
    }

    /**
     * Used by the timer; refreshes with no follow-up action.
     */
    private static void refreshSts() {
        refreshSts(null);
    }

    /**
     * 刷新sts
     */
    private static void refreshSts(VoidCallback callback) {
        // Requests new credentials with the current timestamp; only a successful onNext replaces
        // courseSts and runs the callback, so when the request fails the old credentials stay and
        // the callback is skipped.
        App.getRetrofit(ApiInterface.class)
                .getCourseVideoSts(TimeUtil.getTimestamp())
                .compose(RxUtils.httpResponseTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CourseDetailSts>() {
                    @Override
                    public void onNext(CourseDetailSts item) {
                        courseSts = item;
                        Timber.tag(TAG).d("刷新STS成功");
                        if (callback != null) {
                            callback.done();
                        }
                    }
                });
    }


    /**
     * 开始视频sts定时器
     */
    private static void startStsTimer() {
        // Later calls return here, because the field is never reset.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // 开启定时器 每29分刷新
        timer.schedule(new TimerTask() {
            // Runs on the Timer's own thread, first 29 minutes after scheduling and then every 29
            // minutes (29 * 60 * 1000 = 1,740,000 ms).
            @Override
            public void run() {
                refreshSts();
            }
        }, 29 * 60 * 1000, 29 * 60 * 1000);
    }

    /**
     * 设置视频下载状态监听
     */
    public static void setVideoDownloadListener(String vid, VideoDownloadCallback callback) {
        // Replaces any callback already held for this vid.
        videoDownloadListenerMap.put(vid, callback);
    }

    /**
     * 获取视频下载状态
     *
     * @return VideoDownloadCallback
     */
    public VideoDownloadCallback getVideoDownloadCallback(String vid) {
        // Null when nothing is registered for the vid, including after its download has completed
        // or failed.
        return videoDownloadListenerMap.get(vid);
    }

    /**
     * 设置下载监听
     *
     * @param vid   vid
     * @param layout 下载回调对应的layout
     */
    public static void setVideoDownloadListener(String vid, View layout, VideoDownloadCallback callback) {
        // Tags the callback with its layout so removeVideoDownloadCallback can drop it later;
        // callback must not be null.
        callback.setLayout(layout);
        videoDownloadListenerMap.put(vid, callback);
    }

    /**
     * 根据layout移除下载监听
     */
    public static void removeVideoDownloadCallback(View layout) {
        // Removes through the iterator so entries can be deleted during the walk; layouts are
        // compared by identity, and every entry tied to this layout is removed, whatever its vid.
        Iterator<Map.Entry<String, VideoDownloadCallback>> iterator = videoDownloadListenerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, VideoDownloadCallback> item = iterator.next();
            if (item.getValue() != null) {
                if (item.getValue().getLayout() == layout) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 在下载队列中是否存在
     *
     * @param vid vid
     * @return true 存在 false 不存在
     */
    public static boolean isExistDownloadQueue(String vid) {
        // False before the downloader exists, even if the database holds rows for the vid.
        if (downloadManager == null) {
            return false;
        }
        List<AliyunDownloadMediaInfo> list = downloadManager.getDownloadingMedias();
        for (AliyunDownloadMediaInfo downloadMediaInfo : list) {
            if (downloadMediaInfo.getVid().equals(vid)) {
                return true;
            }
        }
        return false;
    }

    public static void clearVideoData(){
        // Stops all downloads without removing them from the SDK queue, then calls
        // deleteAllNotComplete on the video DAO.
        stopVideoDownloadAll();
        AppDao.roomDB.videoDao().deleteAllNotComplete();
    }
}
