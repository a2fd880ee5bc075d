/*
 * Shows the downloaded-video catalog as one flat RecyclerView list, choosing each row's layout
 * from its model type: 1 is a title, 4 and 5 are level headers, 6 is a downloaded video, -100 is
 * the empty placeholder, and anything else is a divider. Level headers expand and collapse by
 * splicing their child lists into the same dataList the fragment owns, so fragment and adapter
 * must keep sharing that one list instance. Tapping a video row plays it through the fragment.
 * Long-pressing a video row asks for confirmation, then prunes the row, any parent levels it
 * emptied, the activity's detail videos and the stored record.
 */
package com.taltaro.module_course.ui.video_offline;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoModel;

import java.util.List;

public
class CatalogVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: rows are inserted and removed here in place, so every
     * getAdapterPosition value indexes straight into this list.
     */
    private List<CatalogVideoModel> dataList;
    /**
     * Supplies the context, colors, playback and back navigation; video actions only do anything
     * when its activity is VideoOfflinePlayActivity.
     */
    private CatalogVideoFragment    fragment;

    public CatalogVideoAdapter(CatalogVideoFragment fragment, List<CatalogVideoModel> dataList) {
        this.dataList = dataList;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The model type doubles as the view type, so the numeric codes checked in
        // onCreateViewHolder and onBindViewHolder must stay in step with the types set by the
        // fragment.
        return dataList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type without its own branch, for example 2 or 3, falls through to the divider
        // layout, which binds nothing.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_course_detail_catalog_main_video_title, parent, false);
            return new ViewHolderTitle(itemView);
        } else if (viewType == 4 || viewType == 5) {
            View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_course_detail_catalog_main_video_level, parent, false);
            return new ViewHolderLevel(itemView);
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_video_offline_download_play_video, parent, false);
            return new VideoViewHolder(itemView);
        } else if (viewType == -100) {
            View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_list_empty_view, parent, false);
            return new EmptyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_course_detail_split, parent, false);
            return new ViewHolderSplit(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CatalogVideoModel data = dataList.get(position);
        if (getItemViewType(position) == 1) {
            ViewHolderTitle h = (ViewHolderTitle) holder;
            h.textTitle.setText(data.getTitle());
        } else if (getItemViewType(position) == 4 || getItemViewType(position) == 5) {
            ViewHolderLevel h = (ViewHolderLevel) holder;
            h.title.setText(data.getTitle());
            // A type 5 row can be drawn bold through isShowTopLevelStyle, but only type 4 gets the
            // title color, so the two flags control weight and color separately.
            boolean   isTop    = (data.getType() == 4 || data.isShowTopLevelStyle());
            boolean   isFree   = data.isShowFreeTip();
            boolean   isExpand = data.isExpand();
            h.title.setTextColor(fragment.loadColor(data.getType() == 4 ? R.color.textTitle : R.color.text));
            h.title.setTypeface(Typeface.defaultFromStyle(isTop ? Typeface.BOLD : Typeface.NORMAL));
            h.freeTip.setVisibility(isFree ? View.VISIBLE : View.GONE);
            // the add icon is shown only for non-top-level rows
            h.add.setVisibility(isTop ? View.GONE : View.VISIBLE);
            // The arrow is set from the stored expand flag on every bind, because recycled holders
            // would otherwise keep the arrow of the row they last showed.
            h.arrow.setImageResource(isExpand ? R.mipmap.arrow_down : R.mipmap.arrow_right);
        } else if (getItemViewType(position) == 6) {
            VideoViewHolder h = (VideoViewHolder) holder;
            h.video.setText(data.getVideo()
                                .getVideoName());
            String progress;
            // Playing takes priority over progress; a progress of 0 reads as not watched; any
            // other value is shown as seconds formatted by TimeUtil.
            if (data.isPlaying()) {
                progress = "正在播放";
            } else if (data.getPlayProgress() == 0) {
                progress = "观看进度：未观看";
            } else {
                progress = "观看进度：" + TimeUtil.formatSecond(data.getPlayProgress());
            }
            h.status.setText(progress);
            // When no stored record was attached, the size is computed from 0 bytes, so the label
            // still shows a number instead of failing.
            h.size.setText(String.format("已下载/%sMB", CommonUtil.bToMb(data.getVideoDB() != null ? data.getVideoDB().fileSize : 0)));
            h.video.setTextColor(fragment.loadColor(data.isPlaying() ? R.color.textActive : R.color.textTitle));
            h.status.setTextColor(fragment.loadColor(data.isPlaying() ? R.color.textActive : R.color.text));
        } else if (getItemViewType(position) == -100) {
            EmptyViewHolder h = (EmptyViewHolder) holder;
            h.image.setImageResource(R.mipmap.video_nodata);
            h.text.setText("无下载视频");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class ViewHolderTitle
            extends RecyclerView.ViewHolder {

        TextView textTitle;
        Button   button;

        ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_title);
            button = itemView.findViewById(R.id.button);
            // The title button leaves this catalog through the fragment, which forwards to its
            // parent fragment.
            button.setOnClickListener(v-> {
                fragment.backToMainFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    class VideoViewHolder
            extends RecyclerView.ViewHolder {

        TextView video;
        TextView status;
        TextView size;

        /**
         * Scans the whole flat list for a level row (type 4 or 5) whose id equals the given row's
         * parentId, so a parent that is not currently in dataList yields null.
         */
        private CatalogVideoModel findParent(CatalogVideoModel data) {
            int tempIndex = ListUtil.findFirstIndex(dataList, model -> (model.getType() == 4 || model.getType() == 5) && data.getParentId() == model.getId());
            return tempIndex == -1 ? null : dataList.get(tempIndex);
        }


        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.text_video);
            status = itemView.findViewById(R.id.text_status);
            size = itemView.findViewById(R.id.text_size);
            itemView.setOnClickListener(v-> {
                // -1 is RecyclerView.NO_POSITION, which is returned while the holder has no
                // current adapter position, for example while a removal is still being laid out.
                int position = getAdapterPosition();
                if (position == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CatalogVideoModel data = dataList.get(position);
                // Only the offline play activity can play; in other hosts the tap is just recorded
                // for tracking.
                if (fragment.getActivity() instanceof VideoOfflinePlayActivity) {
                    // A video counts as playable when either its Aliyun vid or its HLS address is
                    // a non-empty string.
                    if (!isCanPlay(data.getVideo())) {
                        T.show("无权限播放");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Runs after the activity's play callback: it clears every row's playing flag,
                    // reloads each video's progress from the activity's progress handler, and then
                    // marks only the tapped row, so exactly one row is highlighted and all rows
                    // are redrawn.
                    fragment.playVideo(data, () -> {
                        for (CatalogVideoModel datum : dataList) {
                            datum.setPlaying(false);
                            if (fragment.getActivity() instanceof VideoOfflinePlayActivity && datum.getVideo() != null) {
                                datum.setPlayProgress(((VideoOfflinePlayActivity) fragment.getActivity()).progressHandler.getProgress(datum.getVideo()
                                                                                                                                          .getId()));
                            }
                        }
                        data.setPlaying(true);
                        notifyDataSetChanged();
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Returning true consumes the long press, so the click listener does not also run
            // when the finger lifts.
            itemView.setOnLongClickListener(view-> {
                int position = getAdapterPosition();
                if (position == -1) {
                    return false;
                }
                CatalogVideoModel data = dataList.get(position);
                // The position and model are captured when the long press happens; the dialog's
                // delete action reuses them later.
                new MyAlertDialog(fragment.getContext())
                        .setMessage("确认删除当前已下载的视频？")
                        .setPositiveButton("删除", (dialogInterface, i)-> {
                            // Entries in the activity's detail video list whose id equals this
                            // model's id are removed.
                            if (fragment.getActivity() instanceof VideoOfflinePlayActivity) {
                                ListUtil.remove(((VideoOfflinePlayActivity) fragment.getActivity()).getDetail()
                                        .getVideos(), video -> video.getId() == data.getId());
                            }
                            // Deleting the row that is currently playing also stops the player.
                            if (data.isPlaying()) {
                                data.setPlaying(false);
                                if (fragment.getActivity() instanceof VideoOfflinePlayActivity) {
                                    ((VideoOfflinePlayActivity) fragment.getActivity()).stopForceVideo();
                                }
                            }
                            // The row is removed by its captured index first; findParent only
                            // looks for level rows, so the search that follows is unaffected.
                            dataList.remove(position);
                            // Pruning climbs at most two levels. Example: level A holds level B,
                            // and B holds only video V. Deleting V removes V from B's child list,
                            // removes row B, then removes B from A's child list and drops row A as
                            // well if B was its only child.
                            CatalogVideoModel parent = findParent(data);
                            if (parent != null) {
                                ListUtil.remove(parent.getChildList(), model -> model.getId() == data.getId());
                                if (parent.getChildList().isEmpty()) {
                                    dataList.remove(parent);
                                    CatalogVideoModel tempParent = findParent(parent);
                                    if (tempParent != null) {
                                        ListUtil.remove(tempParent.getChildList(), model -> model.getId() == parent.getId());
                                        if (tempParent.getChildList().isEmpty()) {
                                            dataList.remove(tempParent);
                                        }
                                    }
                                }
                            }
                            // The stored download record is deleted by the video's id, after the
                            // in-memory lists are updated.
                            VideoOfflineActivity.delVideoFromDB(data.getVideo()
                                                                        .getId());
                            // A full refresh is used because up to three rows may have vanished at
                            // positions that are not contiguous.
                            notifyDataSetChanged();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setCancelButton()
                        .show();
                return true;
            });
        }
    }

    class ViewHolderLevel
            extends RecyclerView.ViewHolder {

        TextView  title;
        TextView  freeTip;
        ImageView add;
        ImageView arrow;

        ViewHolderLevel(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            freeTip = itemView.findViewById(R.id.text_free);
            add = itemView.findViewById(R.id.image_add);
            arrow = itemView.findViewById(R.id.image_arrow);

            // Headers without children ignore the tap; any other header toggles between open and
            // closed according to its expand flag.
            itemView.setOnClickListener(v-> {
                int position = getAdapterPosition();
                if (position == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CatalogVideoModel data = dataList.get(position);
                if (data.getChildList() == null || data.getChildList()
                        .isEmpty()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (data.isExpand()) {
                    closeLevel(data, position, arrow);
                } else {
                    openLevel(data, position, arrow);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }


        /**
         * Inserts only the direct children right after the header. Example: a header at index 3
         * with 2 children adds rows 4 and 5. Children come back collapsed, because closing a level
         * clears their expand flags.
         */
        private void openLevel(CatalogVideoModel data, int index, ImageView arrow) {
            dataList.addAll(index + 1, data.getChildList());
            data.setExpand(true);
            arrow.setImageResource(R.mipmap.arrow_down);
            notifyItemRangeInserted(index + 1, data.getChildList()
                    .size());
        }

        /**
         * The expanded descendants are collapsed first, so count covers every visible row below
         * the header. Example: 2 children, one of them expanded with 3 rows, gives 5 rows removed
         * from index+1. That range is contiguous because openLevel always inserts children
         * directly after their parent.
         */
        private void closeLevel(CatalogVideoModel data, int index, ImageView arrow) {
            int closeChild = closeChildLevel(data.getChildList());

            int count = data.getChildList()
                    .size() + closeChild;
            dataList.removeAll(data.getChildList());
            data.setExpand(false);
            arrow.setImageResource(R.mipmap.arrow_right);
            notifyItemRangeRemoved(index + 1, count);
        }

        // collapses expanded descendants and returns how many rows were removed
        private int closeChildLevel(List<CatalogVideoModel> childList) {
            // Recurses depth-first, so grandchildren are counted and removed before their own
            // parent's children list is taken out.
            int num = 0;
            for (CatalogVideoModel child : childList) {
                if (child.isExpand()) {
                    child.setExpand(false);
                    num += child.getChildList()
                            .size();
                    num += closeChildLevel(child.getChildList());
                    dataList.removeAll(child.getChildList());
                }
            }
            return num;
        }

    }

    class EmptyViewHolder
            extends RecyclerView.ViewHolder {

        ImageView image;
        TextView  text;
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids belong to the shared lib_common empty-view layout, not to this module's
            // resources.
            image = itemView.findViewById(com.taltaro.lib_common.R.id.iv_cover);
            text = itemView.findViewById(com.taltaro.lib_common.R.id.id_text);
        }
    }

    class ViewHolderSplit
            extends RecyclerView.ViewHolder {

        ViewHolderSplit(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Either address on its own is enough; the video must be non-null.
     */
    private boolean isCanPlay(CourseDetailVideo video) {
        return CommonUtil.isNotEmptyStr(video.getAlivid()) || CommonUtil.isNotEmptyStr(video.getHls());
    }
}
