/*
 * Tracks playback progress for each video of one course, keeps it in a disk cache and uploads it
 * to the server. The constructor loads the cached ProgressReq, merges in server progress, and
 * starts a Timer that ticks every 5 seconds. While a video plays, each tick writes its position
 * into progressReq, which is persisted, and into progressReqReal, which holds the entries waiting
 * to be uploaded. An upload is attempted at every 120 seconds of counted play. The timer task and
 * the response callbacks both change these lists, so they lock on the handler instance.
 */
package com.taltaro.module_course.ui.course.detail;

import android.content.Context;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.player.view.VideoView;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseVideoProgress;
import com.taltaro.module_course.http.request.course.ProgressReq;
import com.taltaro.module_course.http.request.course.ProgressVideo;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * 视频进度统计数据
 * <p>
 * 检查点
 * 1. 每次setVideoProgress时
 */
public class VideoProgressHandler {

    /**
     * Suffixed with courseId so each course keeps its own cache entry.
     */
    private static final String CACHE_KEY = "video_progress_";
    private Context context; //上下文
    private Timer timer; //定时器
    private int videoId = -1; //当前视频id
    /**
     * Seconds counted since play() or the last successful upload; it is sent as playSecond.
     */
    private int currentPlayTime = 0; //当前播放时间
    /**
     * Reset only by play(), so it keeps growing across uploads for the current video.
     */
    private int currentPlayTimeTotal = 0; //当前视频总共播放时间
    private boolean isPlaying = false; //是否在播放视频中
    /**
     * Never reset; an upload is attempted whenever it reaches a multiple of 120.
     */
    private int uploadProgressTime = 0; //累计上传视频进度时间
    private int courseId; //当前课程id
    private VideoView playerView; //播放器
    /**
     * Server response kept for the comment counts; it stays null until the response arrives.
     */
    private CourseVideoProgress videoProgress = null;

    /**
     * 本地存储的进度数据
     */
    private ProgressReq progressReq = new ProgressReq();
    /**
     * 待上传的进度数据
     */
    private ProgressReq progressReqReal = new ProgressReq();

    public VideoProgressHandler(Context context, int courseId) {
        this.courseId = courseId;
        this.context = context;
        initVideoProgress();
        timer = new Timer();
        // First tick after 5 seconds, then every 5 seconds; the counters add 5 per tick because of
        // this period.
        timer.schedule(timerTask, 5000, 5000);
    }

    public void setPlayerView(VideoView playerView) {
        this.playerView = playerView;
        // On completion, counting stops and the stored progress is moved back 60 seconds: a stored
        // 300 becomes 240, passed as 240000 ms. A stored value of 60 or less becomes 0.
        this.playerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                stop();
                if (videoId != -1) {
                    int second = getProgress(videoId) - 60;
                    setVideoProgress(videoId, second > 0 ? second * 1000 : 0);
                }
            }
        });
    }

    /**
     * 初始化视频进度记录
     */
    private void initVideoProgress() {
        // The cached object is used only if it is a ProgressReq; otherwise tracking starts empty.
        Object obj = CacheDiskUtils.getInstance().getSerializable(CACHE_KEY + courseId);
        if (obj != null) {
            if (obj instanceof ProgressReq) {
                progressReq = (ProgressReq) obj;
            }
        }
        App.getRetrofit(ApiInterface.class)
                .getVideoProgress("app", courseId)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<CourseVideoProgress>() {
                    @Override
                    public void onNext(CourseVideoProgress resp) {
                        videoProgress = resp;
                        // Videos missing locally are added with playSecond 0. Existing entries are
                        // raised only when the server value is larger, never lowered.
                        synchronized (VideoProgressHandler.this) {
                        boolean isUpdate = false; //远程进度是否更新了本地数据
                        for (CourseVideoProgress.VideoBean it : resp.getVideos()) {
                            int index = ListUtil.findFirstIndex(progressReq.getVideos(), pre -> pre.getVideoId() == it.getVid());
                            if (index == -1) { //本地数据没有该视频的记录
                                ProgressVideo entity = new ProgressVideo();
                                entity.setCourseId(courseId);
                                entity.setPlaySecond(0);
                                entity.setProgressSecond(it.getS());
                                entity.setVideoId(it.getVid());
                                progressReq.getVideos().add(entity);
                            } else { //本地数据有该视频的记录
                                ProgressVideo pre = progressReq.getVideos().get(index);
                                if (it.getS() > pre.getProgressSecond()) { //远程的数据大于本地的数据, 更新本地数据
                                    isUpdate = true;
                                    pre.setProgressSecond(it.getS());
                                }
                            }
                        }
                        // Takes lastVid from the server when an existing entry was raised or no
                        // local last video is set; adding new entries alone does not set isUpdate.
                        if (isUpdate || progressReq.getLastVid() <= 0) {
                            progressReq.setLastVid(resp.getLastVid()); //更新最后观看的视频id
                        }
                        }
                    }
                });
    }

    /**
     * 获得上次观看的视频id
     */
    public int getLastVideoId() {
        // Non-positive ids are reported as 0.
        return progressReq.getLastVid() <= 0 ? 0 : progressReq.getLastVid();
    }

    /**
     * 获得指定视频进度
     *
     * @param videoId 视频id
     */
    public synchronized int getProgress(int videoId) {
        Optional<ProgressVideo> optional = Stream.of(progressReq.getVideos())
                .filter(it -> it.getVideoId() == videoId)
                .findFirst();
        // Returns seconds, or 0 for a video with no record.
        return optional.isPresent() ? optional.get().getProgressSecond() : 0;
    }

    /**
     * 设置视频播放进度
     *
     * @param progress 播放进度(毫秒)
     */
    public void setVideoProgress(int videoId, int progress) {
        // Passes the seconds played since the last reset as the play time.
        setVideoProgress(videoId, progress, currentPlayTime);
    }

    /**
     * 设置视频播放进度
     *
     * @param videoId  视频id
     * @param progress 播放进度(毫秒)
     */
    public synchronized void setVideoProgress(int videoId, int progress, int playTime) {
        // Non-positive ids are ignored, so nothing is stored or cached.
        if (videoId <= 0) {
            return;
        }
        // Integer division, so 125400 ms becomes 125 s.
        progress /= 1000; //毫秒转换为秒
        ProgressVideo dataVideo;
        Optional<ProgressVideo> optional = Stream.of(progressReq.getVideos())
                .filter(it -> it.getVideoId() == videoId)
                .findFirst(); //本地数据
        if (optional.isPresent()) { //本地数据已经存在
            dataVideo = optional.get();
            dataVideo.setVideoId(videoId);
            dataVideo.setProgressSecond(progress);
            dataVideo.setPlaySecond(playTime);
            dataVideo.setCourseId(courseId);
        } else {
            dataVideo = new ProgressVideo();
            dataVideo.setVideoId(videoId);
            dataVideo.setProgressSecond(progress);
            dataVideo.setPlaySecond(playTime);
            dataVideo.setCourseId(courseId);
            progressReq.getVideos().add(dataVideo);
        }
        //请求
        for (int i = 0; i < progressReqReal.getVideos().size(); i++) {
            if (progressReqReal.getVideos().get(i).getVideoId() == videoId) {
                progressReqReal.getVideos().remove(i);
                break;
            }
        }
        progressReqReal.getVideos().add(dataVideo);
        progressReqReal.setLastVid(videoId);
        // The disk cache is rewritten on every accepted call, independently of uploads.
        CacheDiskUtils.getInstance().put(CACHE_KEY + courseId, progressReq);
    }

    /**
     * 上传视频进度
     */
    private void uploadProgress() {
        // With steps of 5 this passes at 120, 240 and so on, that is every 24th recorded tick; a
        // failed upload leaves the pending list for the next attempt.
        if (uploadProgressTime % 120 != 0) { //每120秒上传一次
            return;
        }
        App.getRetrofit(ApiInterface.class)
                .uploadVideoProgress(progressReqReal)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object resp) {
                        Timber.d("上传视频进度成功");
                        synchronized (VideoProgressHandler.this) {
                            // Only a successful upload clears the play-time counter and the
                            // pending list.
                            currentPlayTime = 0; //累计播放时间清空
                            progressReqReal.getVideos().clear(); //待上传数组清空
                        }
                    }
                });
    }

    /**
     * 开始播放视频
     *
     * @param videoId 视频id
     */
    public void play(int videoId) {
        // Starting a video resets both play counters and marks it locally as the last watched
        // video.
        this.videoId = videoId;
        currentPlayTime = 0;
        currentPlayTimeTotal = 0;
        isPlaying = true;
        progressReq.setLastVid(videoId);
    }

    /**
     * 继续播放视频
     */
    public void restore() {
        isPlaying = true;
    }

    /**
     * 暂停视频播放
     */
    public void stop() {
        isPlaying = false;
    }

    public int getCurrentPlayTimeTotal() {
        return currentPlayTimeTotal;
    }

    /*************** TimeTask ***************/
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() { // 5秒保存一次
            synchronized (VideoProgressHandler.this) {
            // Records only when a video id is set, a player is attached, and playback is marked as
            // running.
            if (videoId > 0 && playerView != null && isPlaying) {
                int time = playerView.getPlayProgress();
                // A position of 0 skips the whole tick, so no counter advances.
                if (time == 0) { //进度为0时不记录
                    return;
                }
                currentPlayTime += 5;
                uploadProgressTime += 5;
                currentPlayTimeTotal += 5;
                // The player position is passed in milliseconds and converted to seconds inside.
                setVideoProgress(videoId, time);
                Timber.d("视频播放进度记录 videoId=%d  time=%d  progress=%d", videoId, currentPlayTime, time);
                uploadProgress(); //上传视频进度
            }
            }
        }
    };

    public void unRegister() {
        // After cancel the Timer cannot be scheduled again, so no more ticks run for this handler.
        timer.cancel();
        playerView = null;
    }

    /**
     * 获得指定视频反馈次数
     *
     * @param vid 视频ID
     */
    public int getVideoCommentCount(int vid) {
        // Returns 0 when the server data has not arrived, has no video list, or has no entry for
        // vid.
        if (videoProgress == null) {
            return 0;
        }
        if (videoProgress.getVideos() == null) {
            return 0;
        }
        int index = ListUtil.findFirstIndex(videoProgress.getVideos(), it -> it.getVid() == vid);
        if (index == -1) {
            return 0;
        }
        return videoProgress.getVideos().get(index).getC();
    }

    /**
     * 设置指定视频反馈次数
     *
     * @param vid 视频ID
     */
    public void setVideoCommentCount(int vid) {
        // Changes only the in-memory server data and does nothing before it arrives; a missing
        // video is added with 0, so it ends at 1.
        if (videoProgress == null) {
            return;
        }
        if (videoProgress.getVideos() == null) {
            return;
        }
        CourseVideoProgress.VideoBean data;
        int index = ListUtil.findFirstIndex(this.videoProgress.getVideos(), it -> it.getVid() == vid);
        if (index == -1) {
            data = new CourseVideoProgress.VideoBean();
            data.setVid(vid);
            data.setC(0);
            this.videoProgress.getVideos().add(data);
        } else {
            data = this.videoProgress.getVideos().get(index);
        }
        data.setC(data.getC() + 1);
    }

}
