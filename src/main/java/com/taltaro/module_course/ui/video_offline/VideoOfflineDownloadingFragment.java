/*
 * Lists the videos recorded in the local Room database as still downloading, shows live progress
 * from DownloadService, and lets the user start, stop or delete them. query rebuilds the list from
 * the database, picks the real or empty adapter and wires the bottom start-all and pause-all
 * buttons. Each bound row registers a DownloadService callback that redraws the row and writes
 * status and progress back into its Video object. dataList is the state that clicks, callbacks and
 * rebinds all share, so changes made in one place show up at the next rebind.
 */
package com.taltaro.module_course.ui.video_offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.adapter.EmptyAdapter;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.service.DownloadService;
import com.taltaro.module_course.service.VideoDownloadCallback;
import com.taltaro.module_course.utils.StatusUtil;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Video;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Implementing VideoOfflineActivity.Refresh lets whoever holds that interface reload this list
 * through refresh().
 */
public class VideoOfflineDownloadingFragment extends BaseFragment implements VideoOfflineActivity.Refresh {

    private RecyclerView recyclerView;
    /**
     * The same list instance is cleared and refilled, never replaced, so the Adapter and every
     * listener lambda keep reading the current rows.
     */
    private List<Video> dataList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root is kept across calls, so the views are inflated and wired only once; later calls
        // return the cached view as it is.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_video_offline_downloading, container, false);
            initView();
            executeCallback();
        }
        return root;
    }

    private void initView() {
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // recyclerView must be assigned before query runs, because query sets its adapter and
        // notifies it.
        query();
    }

    @Override
    public void refresh() {
        query();
    }

    private void query() {
        // The list is reloaded from the database before the activity check, so dataList is
        // refilled even when the method then returns early.
        dataList.clear();
        List<Video> videoList = AppDao.roomDB.videoDao().queryDownloadVideo();
        dataList.addAll(videoList);

        // With no activity attached, no adapter is set and no buttons are wired, so the list stays
        // as it was on screen.
        if (getA() == null) {
            Timber.e("activity.downloadService is null");
            return;
        }

        // Videos no longer in the download queue get state 4
        for (Video video : dataList) {
            if(!DownloadService.isExistDownloadQueue(video.url)) {
                video.dlState = 4;
            }
        }

        // An empty result shows the EmptyAdapter and hides the bottom bar. Otherwise a new Adapter
        // is set and the bar is shown. Both branches set an adapter, so the notify below has one
        // to call.
        if (dataList.isEmpty()) {
            setNoDataView();
        } else {
            recyclerView.setAdapter(new Adapter());
            root.findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
        }
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();

        // Each call to query replaces this listener rather than adding another. Every row that is
        // not Complete is set to Wait and resubmitted to the service.
        root.findViewById(R.id.layout_download).setOnClickListener(view -> {
            for (Video video : dataList) {
                if (StatusUtil.covertVideoStatus(video.dlState) != Status.Complete) {
                    video.dlState = StatusUtil.covertVideoStatus(Status.Wait);
                    DownloadService.startVideoDownloadSts(CourseDetailVideo.toFromVideoDB(video), null);
                }
            }
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        root.findViewById(R.id.layout_pause).setOnClickListener(view -> {
            for (Video video : dataList) {
                // Start, Wait and Prepare downloads are stopped and shown as Stop. Stop and Error
                // rows are left as they are.
                if (StatusUtil.covertVideoStatus(video.dlState) == Status.Start ||
                        StatusUtil.covertVideoStatus(video.dlState) == Status.Wait ||
                        StatusUtil.covertVideoStatus(video.dlState) == Status.Prepare) {
                    video.dlState = StatusUtil.covertVideoStatus(Status.Stop);
                    // This passes false, while the delete dialog below passes true for the same
                    // call.
                    DownloadService.stopVideoDownload(video.url, false);
                }
            }
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void setNoDataView() {
        // Shows a placeholder image with a "no videos downloading" message in place of the rows.
        recyclerView.setAdapter(new EmptyAdapter(getContext(), R.mipmap.video_nodata, "暂无下载中视频"));
        root.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
    }

    /**
     * Builds the "done/total MB" label. For example, if bToMb yields 12.5 and progress is 40, the
     * done part is 12.5 * 40 / 100 = 5.0, rounded half-up to one decimal, giving "5.0/12.5MB".
     */
    private String getProgressTip(int progress, int fileSize) {
        return String.format("%s/%sMB",
                new BigDecimal((CommonUtil.bToMb(fileSize) * progress * 1.0f / 100)).setScale(1, RoundingMode.HALF_UP).floatValue(),
                CommonUtil.bToMb(fileSize));
    }


    /**
     * Callbacks can arrive after the fragment is detached, so they are ignored unless it is still
     * added.
     */
    private void bindProgress(ViewHolder holder, Video video, int fileSize, int progress, Status status) {
        if (!isAdded()) {
            return;
        }
        // Prepare and Wait show the wait label with the download_1 icon. Complete swaps to the
        // finish icon and returns before the text and donut are updated.
        if (status == Status.Prepare || status == Status.Wait) {
            holder.donutProgress.setVisibility(View.VISIBLE);
            holder.imageProgress.setVisibility(View.VISIBLE);
            holder.imageProgress.setImageResource(R.mipmap.download_1);
            holder.imageFinish.setVisibility(View.GONE);
            holder.wait.setVisibility(View.VISIBLE);
        } else if (status == Status.Complete) {
            holder.donutProgress.setVisibility(View.GONE);
            holder.imageProgress.setVisibility(View.GONE);
            holder.imageProgress.setImageResource(R.mipmap.download_pause);
            holder.wait.setVisibility(View.GONE);
            holder.imageFinish.setVisibility(View.VISIBLE);
            // The removal is posted so dataList is not changed while the RecyclerView is still
            // binding this row. remove(Object) drops the first element equal to this video.
            recyclerView.post(() -> {
                dataList.remove(video);
                if (dataList.isEmpty()) {
                    setNoDataView();
                } else {
                    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                }
            });
            return;
        } else {
            holder.donutProgress.setVisibility(View.VISIBLE);
            holder.imageProgress.setVisibility(View.VISIBLE);
            holder.wait.setVisibility(View.GONE);
            holder.imageFinish.setVisibility(View.GONE);
            // Stop and Error rows get the download_1 icon. Start and any other status get
            // download_pause.
            if (status == Status.Stop || status == Status.Error) {
                holder.imageProgress.setImageResource(R.mipmap.download_1);
            } else {
                holder.imageProgress.setImageResource(R.mipmap.download_pause);
            }
        }
        holder.progress.setText(getProgressTip(progress, fileSize));
        holder.donutProgress.setProgress(progress);
    }

    private void bindCallback(Video video, ViewHolder holder) {
        // Recycled item views are rebound to different rows, so the callback keyed by this view is
        // removed before a new one is registered for the current URL.
        DownloadService.removeVideoDownloadCallback(holder.itemView);
        DownloadService.setVideoDownloadListener(video.url, holder.itemView, new VideoDownloadCallback() {
            @Override
            public void callback(AliyunDownloadMediaInfo info) {
                // The row is redrawn with the new status first, then the status and progress are
                // stored so the next rebind from dataList shows the same state. Sizes come from
                // the stored row, not from info.
                bindProgress(holder, video, video.fileSize, info.getProgress(), info.getStatus());
                video.dlState = StatusUtil.covertVideoStatus(info.getStatus());
                video.progress = info.getProgress();
            }
        });
    }

    @Override
    protected String analyticsName() {
        // The fully qualified class name is used as the analytics name.
        return this.getClass().getName();
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_video_offline_downloading, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Video video = dataList.get(position);

            holder.title.setText(video.videoName);
            // The row is drawn first from the stored state, and live updates then come through the
            // callback registered next.
            bindProgress(holder, video, video.fileSize, video.progress, StatusUtil.covertVideoStatus(video.dlState));
            bindCallback(video, holder);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView progress;
        DonutProgress donutProgress;
        ImageView imageProgress;
        ProgressBar progressBar;
        TextView wait;
        ImageView imageFinish;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            progress = itemView.findViewById(R.id.text_progress);
            donutProgress = itemView.findViewById(R.id.donut_progress);
            imageProgress = itemView.findViewById(R.id.image_download);
            progressBar = itemView.findViewById(R.id.progressBar);
            wait = itemView.findViewById(R.id.text_wait);
            imageFinish = itemView.findViewById(R.id.image_download_finish);

            // Tapping the progress area restarts an Error or Stop row and stops a Start row. Wait,
            // Prepare and Complete rows only trigger a refresh. A position of -1 means the holder
            // has no adapter position, so the click is only tracked.
            itemView.findViewById(R.id.layout_progress).setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Video video = dataList.get(position);
                Status status = StatusUtil.covertVideoStatus(video.dlState);
                if(status == Status.Error || status == Status.Stop) {
                    video.dlState = StatusUtil.covertVideoStatus(Status.Prepare);
                    // Prepare is drawn at once, before the service reports any status for the
                    // restarted download.
                    bindProgress(ViewHolder.this, video, video.fileSize, video.progress, Status.Prepare);
                    DownloadService.startVideoDownloadSts(CourseDetailVideo.toFromVideoDB(video), null);
                } else if(status == Status.Start) {
                    DownloadService.stopVideoDownload(video.url, false);
                    video.dlState = StatusUtil.covertVideoStatus(Status.Stop);
                }
                Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Returning false leaves the long click unconsumed, including when the holder has no
            // position.
            itemView.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (position == -1) {
                    return false;
                }

                // The video is read at long-press time and used again when delete is confirmed.
                Video video = dataList.get(position);
                new MyAlertDialog(Objects.requireNonNull(getActivity()))
                        .setMessage("确认删除当前下载中的视频？")
                        .setPositiveButton("删除", (dialog, which) -> {
                            // The download is stopped before the database row is deleted and the
                            // video is removed from dataList.
                            DownloadService.stopVideoDownload(video.url, true);
                            VideoOfflineActivity.delVideoFromDB(video.videoId);
                            dataList.remove(video);
                            // When the last row is deleted, query re-reads the database and, if it
                            // is empty, shows the empty view and hides the bottom bar.
                            if (dataList.isEmpty()) {
                                query();
                            } else {
                                Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).setCancelButton()
                        .show();
                return false;
            });
        }
    }

    /**
     * Casts the host activity. It returns null when the fragment is detached and throws if the
     * host is another activity type.
     */
    public VideoOfflineActivity getA() {
        return (VideoOfflineActivity) getActivity();
    }

}
