/*
 * Lists the downloaded courses that still have stored videos and lets the user open or delete
 * them. query rebuilds dataList from every Course in Room, copying each into a Model, counting its
 * stored videos and keeping only courses with a nonzero count. It then installs either an
 * empty-state adapter or Adapter. The list is rebuilt on first view creation, when the host
 * activity calls refresh on tab selection, and after the playback screen returns RESULT_OK. A long
 * press confirms, then deletes a course with all its videos through
 * VideoOfflineActivity.delCourseFromDB and updates the list.
 */
package com.taltaro.module_course.ui.video_offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.adapter.EmptyAdapter;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.module_course.R;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Course;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoOfflineDownloadedFragment extends BaseFragment implements VideoOfflineActivity.Refresh, ScreenAutoTracker {

    /**
     * Shared by query, Adapter and ViewHolder; indexes into it are adapter positions.
     */
    private List<Model> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private VideoOfflineActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // root is kept across view recreation, so inflation, view setup and executeCallback run
        // only once per fragment instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_video_offline_downloaded, container, false);
            initView();
            executeCallback();
        }
        return root;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        recyclerView = root.findViewById(R.id.recyclerView);
        // The cast assumes the host is VideoOfflineActivity; the reference serves as Glide's
        // lifecycle owner in onBindViewHolder.
        activity = (VideoOfflineActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        query();
    }

    @Override
    public void refresh() {
        query();
    }

    private void query() {
        // Rebuilt from scratch on each call, so repeated refreshes don't accumulate entries.
        dataList.clear();
        List<Course> allCourses = AppDao.roomDB.courseDao().queryAll();
        for (Course course : allCourses) {
            Model item = toModel(course);
            int num = 0;
            // A course with an empty videos string keeps num at 0 and is skipped below.
            if (CommonUtil.isNotEmptyStr(item.videos)) {
                String[] videos = item.videos.split(",");
                Timber.d(">>>>>>>>>> %s", Arrays.toString(videos));
                // Counts are summed per batch of at most 500 ids; for example 700 ids give one
                // count over 500 ids and one over 200, both added into num.
                if (videos.length > 500) {
                    List<List<String>> videoNodeList = new ArrayList<>();
                    List<String> temp = null;
                    int size = 0;
                    for (String videoStr : videos) {
                        if (size == 500) {
                            size = 0;
                        }
                        if (size == 0) {
                            temp = new ArrayList<>();
                            videoNodeList.add(temp);
                        }
                        temp.add(videoStr);
                        size++;
                    }
                    //分批查询，每批最多500个
                    for (List<String> videoNodeStrList : videoNodeList) {
                        int x = AppDao.roomDB.videoDao().queryCount(ListUtil.map(videoNodeStrList, DataUtil::castInt));
                        num += x;
                    }
                } else {
                    // num comes from the video table through queryCount, not from the length of
                    // the videos string.
                    num = AppDao.roomDB.videoDao().queryCount(ListUtil.map(ListUtil.toList(videos), DataUtil::castInt));
                }
                item.setNum(num);
            }
            if (item.getNum() > 0) {
                dataList.add(item);
            }
        }

        // query can run from refresh before onCreateView; dataList is then filled but no adapter
        // is set.
        if (recyclerView == null) {
            return;
        }

        // A new adapter is set on every call, switching between the empty placeholder and the
        // course list.
        if (dataList.isEmpty()) {
            recyclerView.setAdapter(new EmptyAdapter(getContext(), R.mipmap.video_nodata, "暂无已下载视频"));
        } else {
            recyclerView.setAdapter(new Adapter());
        }
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Copies a Course into a Model by a Gson round trip; num is not among the serialized Course
     * fields, so it keeps its default of 0.
     */
    private Model toModel(Course original) {
        Gson gson = GsonUtil.get();
        String str = gson.toJson(original);
        return gson.fromJson(str, Model.class);
    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("离线下载课程列表");
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_video_offline_downloaded, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Model item = dataList.get(position);
            holder.title.setText(item.courseName);
            // Shows the count computed in query, for example "2个视频" for two stored videos.
            holder.hint.setText(String.format("%s个视频", item.getNum()));
            Glide.with(activity)
                    .load(CommonUtil.getImageUrl(item.coverUrl, 8060))
                    .placeholder(R.drawable.bg_default_cover)
                    .into(holder.image);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView hint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text_title);
            hint = itemView.findViewById(R.id.text_hint);
            // Opens playback for the tapped course; a RESULT_OK result triggers refresh so the
            // counts reflect changes made there.
            itemView.setOnClickListener(v -> {
                Routerfit.register(RouterApi.class).launchVideoOfflineDownloadPlay(dataList.get(getAdapterPosition()).courseId, new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Object data) {
                        if (resultCode == Activity.RESULT_OK) {
                            refresh();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            itemView.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                // Returning false when the holder is detached leaves the long press unconsumed.
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                new MyAlertDialog(getActivity()).setMessage("确认删除当前课程及该课程下的所有的视频？")
                        .setPositiveButton("删除", (dialog, which) -> {
                            // Deletes the course's videos and, through delVideoFromDB, the course
                            // row; position is the one captured when the long press happened.
                            VideoOfflineActivity.delCourseFromDB(dataList.get(position).courseId);
                            dataList.remove(position);
                            // When the last item is removed, query reruns so the empty-state
                            // adapter replaces Adapter; otherwise the current adapter is just
                            // notified.
                            if (dataList.isEmpty()) {
                                query();
                            } else {
                                Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .setCancelButton()
                        .show();
                return true;
            });
        }
    }

    /**
     * A Course plus the count of its stored videos, as shown in each row.
     */
    class Model extends Course {
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
