/*
 * Hosts the offline video catalog and owns the list it shares with CatalogVideoAdapter. It fills
 * that list from setData, attaches the stored download record and watch progress to each video
 * row, and starts playback through VideoOfflinePlayActivity. If setData arrives before the view
 * exists, the handling is queued in createdCallbackList, and onCreateView calls executeCallback
 * right after building the view. After playback starts, a fresh error listener offers to delete
 * downloads that fail to play.
 */
package com.taltaro.module_course.ui.video_offline;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_course.R;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoModel;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public
class CatalogVideoFragment extends BaseFragment {

    private static final String TAG = CatalogVideoFragment.class.getSimpleName();
    /**
     * Cached so the layout is inflated and the adapter attached only once; later onCreateView
     * calls return the same view.
     */
    private              View   root;
    RecyclerView                       recyclerView;
    /**
     * This exact instance is handed to the adapter, so handleData clears and refills it rather
     * than assigning a new list.
     */
    List<CatalogVideoModel> dataList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before executeCallback, because a queued handleData reaches the
        // adapter through recyclerView.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_course_detail_catalog_video, container, false);
            initView();
            executeCallback();
        }
        return root;
    }

    void setData(List<CatalogVideoModel> data) {
        // A null root means recyclerView is not set yet, so the work is deferred instead of run.
        if (root == null) {
            createdCallbackList.add((VoidCallback) () -> handleData(data));
        } else {
            handleData(data);
        }
    }

    private void handleData(List<CatalogVideoModel> data) {
        dataList.clear();
        dataList.addAll(data);
        Timber.tag(TAG)
                .d("视频目录数据触发更新");
        // The walk also covers nested child lists, so videos under collapsed levels already carry
        // their record and progress when they are expanded later.
        handleVideoData(dataList);
        // If no video or level row exists, one -100 placeholder is appended; otherwise any
        // placeholder is removed. Example: data holding only a type 1 title ends up as the title
        // plus the empty row.
        if (ListUtil.findFirstIndex(dataList, model -> model.getType() == 6 || model.getType() == 4 || model.getType() == 5) == -1) {
            CatalogVideoModel empty = new CatalogVideoModel();
            empty.setType(-100);
            dataList.add(empty);
        } else {
            ListUtil.remove(dataList, model -> model.getType() == -100);
        }
        Objects.requireNonNull(recyclerView.getAdapter())
                .notifyDataSetChanged();
    }
    private void initView() {
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CatalogVideoAdapter(this, dataList));
    }

    public void backToMainFragment() {
        if (getParentFragment() != null) {
            ((VideoCatalogFragment) getParentFragment()).backToMainFragment();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Recurses into children before looking at the model's own type. For each type 6 row, the
     * first stored record with a matching id is attached; when none match, any earlier videoDB
     * value is kept.
     */
    private void handleVideoData(List<CatalogVideoModel> data) {
        for (CatalogVideoModel model : data) {
            if (model.getChildList() != null && !model.getChildList()
                    .isEmpty()) {
                handleVideoData(model.getChildList());
            }
            if (model.getType() != 6) {
                continue;
            }
            // This Room query runs synchronously on the calling thread, once per video row.
            List<Video> videos = AppDao.roomDB
                    .videoDao()
                    .queryById(model.getVideo()
                                       .getId());
            if (getActivity() instanceof VideoOfflinePlayActivity) {
                model.setPlayProgress(((VideoOfflinePlayActivity) getActivity()).progressHandler.getProgress(model.getVideo()
                                                                                                                     .getId()));
            }
            if (!videos.isEmpty()) {
                model.setVideoDB(videos.get(0));
            }
        }

    }

    /**
     * Passes the name, vid and id to the activity. The callback it supplies runs playSucc first
     * and then replaces every error listener, so only the handler for the latest played model
     * stays attached.
     */
    public void playVideo(CatalogVideoModel model, VoidCallback playSucc) {
        if (getActivity() instanceof VideoOfflinePlayActivity) {
            final VideoOfflinePlayActivity activity = (VideoOfflinePlayActivity) getActivity();
            activity.playVideo(model.getVideo()
                                       .getVideoName(),
                               model.getVideo()
                                       .getAlivid(), model.getVideo()
                                       .getId(), b-> {
                        if (playSucc != null) {
                            playSucc.done();
                        }
                        activity.playerView.removeAllOnErrorListeners();
                        activity.playerView.setOnErrorListeners(new IAliyunVodPlayer.OnErrorListener() {

                            @Override
                            public void onError(int errorCode, int extra, String msg) {
                                // Full screen is dropped to the small mode before the dialog or
                                // toast is shown.
                                if (activity.playerView.getScreenMode() == AliyunScreenMode.Full) {
                                    activity.playerView.changeScreenMode(AliyunScreenMode.Small);
                                }

                                // Deletes the stored record and removes only this model's row from
                                // the list, then refreshes the list if the adapter is still
                                // attached.
                                DialogInterface.OnClickListener listener = (dialogInterface, i)-> {
                                    VideoOfflineActivity.delVideoFromDB(model.getVideo()
                                                                                .getId(), false);
                                    dataList.remove(model);
                                    if (recyclerView.getAdapter() != null) {
                                        recyclerView.getAdapter()
                                                .notifyDataSetChanged();
                                    }
                                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                };
                                // Code 4003 gets the local playback error dialog and codes 4013
                                // and 4019 get the decoding failure dialog, both offering
                                // deletion; any other code only shows a retry toast.
                                switch (errorCode) {
                                    case 4003: {
                                        new MyAlertDialog(activity)
                                                .setMessage("亲，本地视频播放出错，请删除后重新下载。")
                                                .setPositiveButton("删除视频", listener)
                                                .show();
                                        break;
                                    }
                                    case 4013:
                                    case 4019: {
                                        new MyAlertDialog(activity)
                                                .setMessage("亲，视频解码失败，请删除后重新下载。")
                                                .setPositiveButton("删除视频", listener)
                                                .show();
                                        break;
                                    }
                                    default: {
                                        T.show("亲，视频播放失败，请重试。");
                                        break;
                                    }
                                }
                            }
                        });
                    });
        }

    }

    @Override
    protected String analyticsName() {
        // Analytics identifies this screen by the fully qualified class name.
        return this.getClass()
                .getName();
    }
}
