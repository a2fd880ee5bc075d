/*
 * Plays a course's downloaded videos offline. On creation it attaches a catalog fragment, sets up
 * the player and a progress reporter for the intent's courseId, then loads course details twice:
 * first from the disk cache, then from the network. Each loaded detail has its video list cut down
 * to the ids of local rows with state 1 before it goes to the fragment. playVideo hides the cover,
 * starts playback and seeks to the saved progress, and stopForceVideo undoes this. The inner
 * holders and adapter show the shared dataList of group and video models below one header row.
 */
package com.taltaro.module_course.ui.video_offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.player.view.VideoView;
import com.player.view.ViewStateCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.service.DownloadService;
import com.taltaro.module_course.ui.course.detail.VideoProgressHandler;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Course;
import com.taltaro.module_dao.room.entity.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoOfflinePlayActivity extends BaseActivity {
    /**
     * Set in onCreate before initView, which uses it to find or add the catalog fragment.
     */
    protected  FragmentManager fragmentManager;
    private View layoutVideoCover;
    /**
     * Flat list that backs the adapter. Group rows (type 1) and video rows (type 2) sit side by
     * side, and expanding a group splices its children in right after it.
     */
    private List<Model> dataList = new ArrayList<>();
    public VideoView playerView; //阿里云播放view
    public VideoProgressHandler progressHandler; //播放进度上报
    private Course course;
    /**
     * Built in the constructor, but initView swaps in the restored instance if the activity is
     * being recreated, so later setData and clickBack calls reach the fragment that is on screen.
     */
    private VideoCatalogFragment fragment;
    /**
     * Starts as the cached copy and is then replaced by the network copy. In both cases query1 has
     * already pruned it to videos found locally.
     */
    private CourseDetail detail;//课程信息
    private List<CourseDetailVideo> queryVideos = new ArrayList<>();
    public VideoOfflinePlayActivity() {
        this.fragment = new VideoCatalogFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views and the fragment container, and
        // bindServiceCompleted needs the playerView that initView finds.
        setContentView(R.layout.activity_video_offline_play);
        fragmentManager = getSupportFragmentManager();
        initView();
        bindServiceCompleted();
    }

    @Override
    public void setActionBar() {

    }

    @Override
    protected void setCustomActionBar(int id) {
    }

    private void initView() {

         layoutVideoCover = findViewById(R.id.layout_video);
         // Logs the click after onBackPressed has run, so full-screen exit and fragment handling
         // come first.
         findViewById(R.id.back).setOnClickListener(v -> {
             onBackPressed();
             SensorsDataAutoTrackHelper.trackViewOnClick(v);
         });

         playerView = findViewById(R.id.video);
         // After recreation the fragment manager has already re-added the fragment. Adding the new
         // instance as well would put two catalogs in the container, so the restored one is reused
         // and the transaction is skipped.
         Fragment restored = fragmentManager.findFragmentById(R.id.fragment);
         if (restored instanceof VideoCatalogFragment) {
             fragment = (VideoCatalogFragment) restored;
             return;
         }
         FragmentTransaction ft = fragmentManager.beginTransaction();
         ft.add(R.id.fragment,fragment);
        ft.show(fragment);
         // Committing while allowing state loss means the add is not rejected if state has already
         // been saved.
         ft.commitAllowingStateLoss();
    }

    private void bindServiceCompleted() {
         playerView.init(this, 60000);
         // Full screen resets the immersion bar to a transparent status bar. Leaving full screen
         // reapplies the normal styling through setStatusBarColor.
         playerView.setStateCallback(new ViewStateCallback() {
             @Override
             public void fullScreen() {
                 ImmersionBar.with(VideoOfflinePlayActivity.this)
                         .reset()
                         .transparentStatusBar()
                         .init();
             }

             @Override
             public void exitFullScreen() {
                 setStatusBarColor();
             }
         });
        // A missing extra gives -1, and that value is passed on unchanged to the progress handler
        // and the detail queries.
        int courseId = getIntent().getIntExtra("courseId", -1);
        progressHandler = new VideoProgressHandler(this, courseId);
        // The handler must hold the player before playVideo calls play and getProgress on it.
        progressHandler.setPlayerView(playerView);
        queryDetail(courseId);
    }

    @Override
    protected void setStatusBarColor() {
        // In the bottom half of split screen the status bar is hidden. Otherwise it gets the app
        // colour with dark icons and fitsSystemWindows.
        if (GlobalInit.getAppVM().isBottomSplitScreen.get()) {
            hideStatusBar();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(com.taltaro.lib_common.R.color.statusColor)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .supportActionBar(false)
                    .init();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the shared title view instead of the window title, so query1 can show the
        // course name there.
        TextView text = findViewById(com.taltaro.lib_common.R.id.title);
        text.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(progressHandler != null) {
            // Resumes progress reporting when the screen returns. onPause stops it, so no progress
            // is reported while the activity is in the background.
            progressHandler.restore();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("视频暂停播放");
        if(progressHandler != null) {
         progressHandler.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown. The progress handler is
        // unregistered after it.
        playerView.onDestroy();
        super.onDestroy();
        progressHandler.unRegister();
    }
    private void queryDetail(int courseId) {
        // Cache key per course, for example courseId 42 gives "courseDetail42". The network
        // response is stored under the same key.
        String key = String.format("courseDetail%s", courseId);
        try {
            // The cached detail is shown at once, so offline viewing works without a response. Any
            // exception while reading or pruning it is logged, and the network request still runs.
            detail = (CourseDetail) CacheDiskUtils.getInstance().getSerializable(key);
            query1(courseId);
            fragment.setData(detail);

        } catch (Exception e) {
            Timber.w(e, "课程信息缓存读取失败 %s", courseId);
        }

        App.getRetrofit(ApiInterface.class)
                .getCourseVideoDetail(courseId, "3", "appv2", "")
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.<CourseDetail>autoDisposeConverter(this))
                .subscribe(new CommonObserver<CourseDetail>() {
                    @Override
                    public void onNext(CourseDetail courseDetail) {
                        // A null body leaves the cached detail and the fragment as they are.
                        if (courseDetail == null ) {
                            return;
                        }
                        // The raw response is cached before query1 prunes its video list, because
                        // the list is trimmed in place afterwards.
                        CacheDiskUtils.getInstance().put(key, courseDetail);
                        detail = courseDetail;
                        query1(courseId);
                        fragment.setData(detail);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    protected void onError(ApiException e) {}
                });
    }
    /**
     * Builds grouped models from the local course row and its state-1 videos and appends them to
     * dataList. Unlike query1, it leaves detail alone.
     */
    private void query(int courseId) {
        List<Course> courses = AppDao.roomDB.courseDao().queryById(courseId);
        if (courses.isEmpty()) {
            return;
        }
        this.course = courses.get(0);
        setTitle(course.courseName);
        Glide.with(this)
                .load(CommonUtil.getImageUrl(course.coverUrl, 8060))
                .placeholder(R.drawable.bg_default_cover)
                .into((ImageView) findViewById(R.id.image_video_cover));

        List<String> videos = ListUtil.toStringList(course.videos);
        List<Video> list;
        // Lookups are split into batches of at most 500 ids. For example, 1201 ids become batches
        // of 500, 500 and 201, and their results are joined.
        if (videos.size() > 500) {
            // 分批查询，每批最多 500 条
            List<List<String>> loopArray = new ArrayList<>();
            List<String> temp = null;
            int index = 0;
            for (String video : videos) {
                // When a batch fills up, the counter wraps to 0 so the next id opens a new batch.
                if (index == 500) {
                    index = 0;
                }
                if (index == 0) {
                    temp = new ArrayList<>();
                    loopArray.add(temp);
                }

                temp.add(video);
                index++;
            }
            list = new ArrayList<>();
            for (List<String> loopArr: loopArray) {
                List<Video> records = AppDao.roomDB.videoDao().queryByState(1, ListUtil.map(loopArr, DataUtil::castInt));
                list.addAll(records);
            }
        } else {
            list = AppDao.roomDB.videoDao().queryByState(1, ListUtil.map(videos, DataUtil::castInt));
        }

        // Keeps only rows whose videoId is in the course's own id list. Each row is checked
        // against the whole list.
        list = Stream.of(list)
                .filter(item -> Stream.of(videos).anyMatch(id -> Integer.parseInt(id) == item.videoId))
                .collect(Collectors.toList());
        List<Model> allVideos = formatData(list);
        dataList.addAll(allVideos);
    }
    private void query1(int courseId) {
        // With no local course row, every video is removed from detail, so the fragment shows
        // nothing playable. The title and cover are then left unchanged.
        List<Course> courses = AppDao.roomDB.courseDao().queryById(courseId);
        if (courses.isEmpty()) {
            detail.getVideos().clear();
            return;
        }
        this.course = courses.get(0);
        // Shows the local course name and cover. The cover fills the image view that playVideo
        // later hides along with layoutVideoCover.
        setTitle(course.courseName);
        Glide.with(this)
                .load(CommonUtil.getImageUrl(course.coverUrl, 8060))
                .placeholder(R.drawable.bg_default_cover)
                .into((ImageView) findViewById(R.id.image_video_cover));

        List<String> videos = ListUtil.toStringList(course.videos);
        List<Video> list;
        // Same batching as in query: at most 500 ids per database lookup.
        if (videos.size() > 500) {
            // 分批查询，每批最多 500 条
            List<List<String>> loopArray = new ArrayList<>();
            List<String> temp = null;
            int index = 0;
            for (String video : videos) {
                if (index == 500) {
                    index = 0;
                }
                if (index == 0) {
                    temp = new ArrayList<>();
                    loopArray.add(temp);
                }

                temp.add(video);
                index++;
            }
            list = new ArrayList<>();
            for (List<String> loopArr: loopArray) {
                List<Video> records = AppDao.roomDB.videoDao().queryByState(1, ListUtil.map(loopArr, DataUtil::castInt));
                list.addAll(records);
            }
        } else {
            list = AppDao.roomDB.videoDao().queryByState(1, ListUtil.map(videos, DataUtil::castInt));
        }
        // Copied into an effectively final local so the lambda below can use it.
        List<Video> finalList = list;
        // 只保留已下载的视频
        ListUtil.remove(detail.getVideos(), video -> -1 == ListUtil.findFirstIndex(finalList, video1 -> video1.videoId == video.getId()));
    }
    /**
     * Turns rows into models in input order. A video with a non-empty groupName goes under the
     * first folder with that name, and a folder is created the first time the name appears. For
     * example, rows A(g1), B, C(g1) give [folder g1 with children A and C, B].
     */
    public List<Model> formatData(List<Video> data) {
        List<Model> _dataList = new ArrayList<>();
        for (Video video : data) {
            Model children = new Model();
            children.type = 2;
            children.video = video;
            // Progress is read once here and later refreshed in the click callback. The progress
            // handler must already exist.
            children.playProgress = progressHandler.getProgress(video.videoId);
            if (CommonUtil.isNotEmptyStr(video.groupName)) {
                int index = ListUtil.findFirstIndex(_dataList, item -> item.type == 1 && video.groupName.equals(item.video.groupName));
                Model folder;
                if (index == -1) {
                    folder = new Model();
                    folder.type = 1;
                    // The folder keeps its first video only to supply groupName for matching and
                    // for its title.
                    folder.video = video;
                    _dataList.add(folder);
                } else {
                    folder = _dataList.get(index);
                }
                folder.children.add(children);
            } else {
                _dataList.add(children);
            }
        }
        return _dataList;
    }
    class Model {
        /**
         * Only one model should be true at a time. The click callback clears every other one
         * first.
         */
        boolean isPlaying = false; //是否正在播放
        int playProgress; //视频观看进度

        boolean isExpand = false;
        /**
         * 1 is a group folder and 2 is a video. getItemViewType returns this value so the matching
         * holder is created.
         */
        int type = 2;
        Video video;
        /**
         * Filled only on folders, and spliced into dataList when the folder is expanded.
         */
        List<Model> children = new ArrayList<>();
    }
    class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView status;
        TextView video;
        TextView size;
        VideoViewHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.text_video);
            status = itemView.findViewById(R.id.text_status);
            size = itemView.findViewById(R.id.text_size);
            itemView.setOnClickListener(v -> {
                // Adapter position 0 is the header row, so the model index is one lower.
                int position = getAdapterPosition() - 1;
                Model model = dataList.get(position);
                // The callback clears isPlaying on every row and refreshes its progress before it
                // marks the tapped row. This keeps a single playing row.
                VideoOfflinePlayActivity.this.playVideo(model.video.videoName, model.video.url, model.video.videoId, result -> {
                    for (Model mod : dataList) {
                        mod.isPlaying = false;
                        mod.playProgress = progressHandler.getProgress(mod.video.videoId);
                    }
                    model.isPlaying = true;
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            itemView.setOnLongClickListener(v -> {
                int position1 = getAdapterPosition() - 1;
                Model model = dataList.get(position1);
                (new MyAlertDialog(Objects.requireNonNull(VideoOfflinePlayActivity.this)))
                        .setMessage("确认删除当前已下载的视频？")
                        .setPositiveButton("删除", (dialog, which) -> {
                            // If a folder with the same groupName exists in dataList, the video is
                            // also removed from that folder's children, so collapsing and
                            // expanding again will not bring it back.
                            int fIndex = ListUtil.findFirstIndex(dataList, item -> item.type == 1 && item.video.groupName.equals(model.video.groupName));
                            if (fIndex >= 0) {
                                ListUtil.remove(dataList.get(fIndex).children, item -> item.video.videoId == model.video.videoId);
                            }

                            // Removed by index, which was taken when the long press happened.
                            dataList.remove(position1);
                            VideoOfflineActivity.delVideoFromDB(model.video.videoId);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .setCancelButton()
                        .show();

                // Returning false leaves the long press unconsumed.
                return false;
            });

        }
    }
    class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView arrow;  //当为type==1时，箭头图标
        TextView title;  //当为type==1时，分组标题名称
        TitleViewHolder(View itemView)  {
            super(itemView);
            arrow = itemView.findViewById(R.id.image_arrow);
            title = itemView.findViewById(R.id.text_title);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition() - 1;
                Model model = dataList.get(position);
                // Collapse removes the children objects themselves from dataList. Model does not
                // override equals, so the match is by object identity. Expand inserts them just
                // after the folder at position + 1.
                if (model.isExpand) {
                    model.isExpand = false;
                    arrow.setImageResource(R.mipmap.arrow_right);
                    dataList.removeAll(model.children);
                } else {
                    model.isExpand = true;
                    arrow.setImageResource(R.mipmap.arrow_down);
                    dataList.addAll(position + 1, model.children);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
    class TopViewHolder extends RecyclerView.ViewHolder {
         TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header. Type -1 falls through to TopViewHolder in
            // onCreateViewHolder.
            if (position == 0) {
                return -1;
            }
            return dataList.get(position - 1).type;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new TitleViewHolder(LayoutInflater.from(VideoOfflinePlayActivity.this).inflate(R.layout.item_video_offline_download_play_title, parent, false));
            }
            if (viewType == 2) {
                return new VideoViewHolder(LayoutInflater.from(VideoOfflinePlayActivity.this).inflate(R.layout.item_video_offline_download_play_video, parent, false));
            }
            return new TopViewHolder(LayoutInflater.from(VideoOfflinePlayActivity.this).inflate(R.layout.item_video_offline_download_play, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                Model folder = dataList.get(position - 1);
                titleViewHolder.title.setText(folder.video.groupName);
                titleViewHolder.arrow.setImageResource(folder.isExpand ? R.mipmap.arrow_down : R.mipmap.arrow_right);

            } else if (getItemViewType(position) == 2) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Model model = dataList.get(position - 1);
                videoViewHolder.video.setText(model.video.videoName);
                // Shows "playing" text for the current video. Otherwise it shows the watch
                // progress, with 0 shown as not yet watched and any other value formatted as
                // seconds.
                videoViewHolder.status.setText(model.isPlaying ? "正在播放" : String.format("观看进度：%s", model.playProgress == 0 ? "未观看" : TimeUtil.formatSecond(model.playProgress)));
                // The stored byte size is converted to MB for the downloaded-size label.
                videoViewHolder.size.setText(String.format("已下载/%sMB", CommonUtil.bToMb(model.video.fileSize)));
                videoViewHolder.video.setTextColor(loadColor(model.isPlaying ? R.color.textActive : R.color.textTitle));
                videoViewHolder.status.setTextColor(loadColor(model.isPlaying ? R.color.textActive : R.color.text));
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header at position 0.
            return dataList.size() + 1;
        }
    }
    public void playVideo(String name, String url, int videoId, Consumer<Boolean> callback) {
        layoutVideoCover.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        // The cover is hidden and the player made visible before playback starts. The callback is
        // handed to DownloadService together with the player.
        DownloadService.playVideo(playerView, name, null, url, callback);
        // The handler starts tracking this video before its saved progress is read.
        progressHandler.play(videoId);
        // Progress is read before the listener is registered, so the seek uses the value from when
        // playback started. The value is in seconds, and seekTo gets milliseconds: 75 becomes
        // 75000.
        final int progress = progressHandler.getProgress(videoId);
        playerView.setOnPreparedListener(() -> {
            playerView.seekTo(progress * 1000);
        });
    }
    public void stopForceVideo() {
        // Restores the cover and stops both the player and progress reporting. This mirrors
        // playVideo.
        layoutVideoCover.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.INVISIBLE);
        playerView.stop();
        progressHandler.stop();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("离线下载视频列表");
    }

    public CourseDetail getDetail() {
        return detail;
    }

    @Override
    public void finish() {
        // The OK result is set on every finish path, back navigation included, before the activity
        // closes.
        Routerfit.setResult(RESULT_OK, "OK");
        super.finish();

    }

    @Override
    public void onBackPressed() {
        //如果是全屏模式
        if(playerView!=null&&playerView.getScreenMode()== AliyunScreenMode.Full){
            playerView.changeScreenMode(AliyunScreenMode.Small);
            return;
        }
        // A detail whose doubleClick is 0 makes back close the screen directly, without asking the
        // fragment. When the value is null or the detail has not loaded, the fragment gets the
        // back press first.
        if (detail != null && detail.getDoubleClick() != null && detail.getDoubleClick() == 0) {
            super.onBackPressed();
            return;
        }
        // The back press is consumed if the fragment handles it, for example by stepping back in
        // its own state.
        if(fragment.clickBack()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getScreenUrl() {
        // Fixed screen path reported for this activity.
        return "0412/course/video/offline/play/activity";
    }
}
