/*
 * Renders a course catalog as one flat RecyclerView list of group titles, two levels of expandable
 * headings, video rows, live rows, recommended-course cards and dividers, and wires each row's
 * clicks to playback, downloads and navigation. Expanding a heading splices its child models into
 * the shared list right after it. Collapsing removes them and any expanded descendants. Video rows
 * bind a VideoDownloadCallback to their download area so progress from DownloadService repaints
 * that row. The callback is moved whenever a recycled holder is rebound. Starting a download also
 * saves the course and video id in the local Room database.
 */
package com.taltaro.module_course.ui.course.detail.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.Permission;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.service.DownloadService;
import com.taltaro.module_course.service.VideoDownloadCallback;
import com.taltaro.module_course.ui.course.detail.CatalogVideoFragment;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_course.utils.StatusUtil;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Course;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Each row's view type is the model's own type code, and both the holders and the expand or
 * collapse logic share the same mutable dataList, so list changes and the notify calls must stay
 * in step.
 */
public class CatalogVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = CatalogVideoAdapter.class.getSimpleName();

  private RecyclerView recyclerView;
  /**
   * The visible rows in display order, not the full tree; children of collapsed headings are
   * absent from it and reached only through getChildList.
   */
  private List<CatalogVideoModel> dataList;
  private CatalogVideoFragment fragment;
  /**
   * The video last marked playing, kept so the previous one can be unflagged when another starts
   * and only one row shows the playing style.
   */
  private CourseDetailVideo currentPlayVideo;

  /**
   * The list is stored as passed and mutated in place on expand and collapse, so the caller's list
   * changes too.
   */
  public CatalogVideoAdapter(CatalogVideoFragment fragment, RecyclerView recyclerView,
                             List<CatalogVideoModel> dataList) {
    this.recyclerView = recyclerView;
    this.dataList = dataList;
    this.fragment = fragment;
  }


  @Override
  public int getItemViewType(int position) {
    // Type codes come from the model; onCreateViewHolder and onBindViewHolder branch on the same
    // numbers.
    return dataList.get(position).getType();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // 1 gives a group title, 4 and 5 two heading levels, 6 a video, 2 a recommendation and 7 a
    // live row; any other code falls through to the divider layout.
    if (viewType == 1) {
      return new ViewHolderTitle(LayoutInflater.from(fragment.getContext())
              .inflate(R.layout.item_course_detail_catalog_main_video_title, parent, false));
    } else if (viewType == 4 || viewType == 5) {
      return new ViewHolderLevel(LayoutInflater.from(fragment.getContext())
              .inflate(R.layout.item_course_detail_catalog_main_video_level, parent, false));
    } else if (viewType == 6) {
      return new ViewHolderVideo(LayoutInflater.from(fragment.getContext())
              .inflate(R.layout.item_course_detail_catalog_main_video, parent, false));
    } else if (viewType == 2) {
      return new ViewHolderRecommend(LayoutInflater.from(fragment.getContext())
              .inflate(R.layout.item_course_detail_recommend, parent, false));
    } else if (viewType == 7) {
      return new ViewHolderLive(LayoutInflater.from(fragment.getContext())
              .inflate(R.layout.item_course_detail_catalog_main_video_live, parent, false));
    } else {
      return new ViewHolderSplit(LayoutInflater.from(fragment.getContext())
              .inflate(R.layout.item_course_detail_split, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CatalogVideoModel bean = dataList.get(position);
    if (getItemViewType(position) == 1) {
      ((ViewHolderTitle) holder).textTitle.setText(bean.getTitle());
    } else if (getItemViewType(position) == 4 || getItemViewType(position) == 5) {
      ViewHolderLevel viewHolder = (ViewHolderLevel) holder;
      viewHolder.title.setText(bean.getTitle());
      // Type 4 headings are always big, and a type 5 heading is big only when its model asks for
      // the top-level style, e.g. type 5 with showTopLevelStyle true gets 16.1dp text but keeps
      // the plain text colour.
      boolean isBigTitle = bean.getType() == 4 || bean.isShowTopLevelStyle();
      viewHolder.title.setTextColor(fragment.loadColor(bean.getType() == 4 ? R.color.textTitle : R.color.text));
      viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isBigTitle ? 16.1f : 16f);
      boolean isShowFreeTip = bean.isShowFreeTip();
      // The model's free tip is overridden to hidden whenever the hosting MainDetailActivity
      // reports its active condition.
      if (fragment.getActivity() instanceof MainDetailActivity &&
              ((MainDetailActivity) fragment.getActivity()).isActiveCondition()) {
        isShowFreeTip = false;
      }
      viewHolder.freeTip.setVisibility(isShowFreeTip ? View.VISIBLE : View.GONE);
      // The add icon appears only on small headings, the opposite of the big-title style.
      viewHolder.add.setVisibility(isBigTitle ? View.GONE : View.VISIBLE);
      viewHolder.arrow.setImageResource(bean.isExpand() ?
              R.mipmap.arrow_down : R.mipmap.arrow_right);
    } else if (getItemViewType(position) == 6) {
      ViewHolderVideo viewHolder = (ViewHolderVideo) holder;
      viewHolder.title.setText(bean.getTitle());

      // The download area is shown only for videos with a non-empty alivid, the id the download
      // service is keyed by.
      viewHolder.layoutDownload.setVisibility(
              CommonUtil.isNotEmptyStr(bean.getVideo().getAlivid()) ? View.VISIBLE : View.GONE);
      viewHolder.textLastPlay.setVisibility(bean.isLastPlay() ? View.VISIBLE : View.GONE);
      // Three binding paths. If a live callback already has download info, it is replayed into
      // this row. If a saved download record exists, it is used. Otherwise this layout is cleared.
      // A recycled holder's layout may still be held by another row's callback. Detach it across
      // the whole tree, collapsed children included, so those updates stop painting here.
      ListUtil.forEachTree(dataList, CatalogVideoModel::getChildList, o -> {
        // Compared by reference: the same layout object reused by this holder is detached from
        // every other model's callback, while this row's own callback is left alone.
        if (o != bean && o.getVideoCallback() != null &&
                o.getVideoCallback().getLayout() == viewHolder.layoutDownload) {
          o.getVideoCallback().setLayout(null);
        }
      });
      if (bean.getVideoCallback() != null && bean.getInfo() != null) {
        bean.getVideoCallback().setLayout(viewHolder.layoutDownload);
        bean.getVideoCallback().callback(bean.getInfo());
      } else if (bean.getVideoDB() != null) {
        // A finished download is painted straight from the saved record with no listener, since no
        // more progress will arrive.
        if (StatusUtil.covertVideoStatus(bean.getVideoDB().dlState) == AliyunDownloadMediaInfo.Status.Complete) {
          handleDownloadView(viewHolder.layoutDownload,
                  StatusUtil.covertVideoStatus(bean.getVideoDB().dlState), bean.getVideoDB().progress, bean.getVideoDB().fileSize);
        } else {
          // An unfinished saved download gets a fresh callback registered with DownloadService
          // under the video's alivid, so later progress reaches this row.
          bean.setVideoCallback(initCallback(bean));
          bean.getVideoCallback().setLayout(viewHolder.layoutDownload);
          DownloadService.setVideoDownloadListener(bean.getVideo().getAlivid(), bean.getVideoCallback());
        }
      } else {
        // A callback without info yet still takes over this layout, so its first update lands on
        // the row now showing this video.
        if (bean.getVideoCallback() != null) {
          bean.getVideoCallback().setLayout(viewHolder.layoutDownload);
        }
        resetDownloadView(viewHolder.layoutDownload);
      }


      // Playing wins over playable, and playable over locked; a playable video with any saved
      // progress above zero gets the hint colour to mark it as watched.
      if (bean.getVideo().isPlaying()) {
        viewHolder.imgStatus.setImageResource(R.mipmap.video_playing);
        viewHolder.title.setTextColor(fragment.loadColor(R.color.textActive));
      } else if (isCanPlay(bean.getVideo())) {//可以播放
        viewHolder.imgStatus.setImageResource(R.mipmap.video_catalog_play);
        viewHolder.title.setTextColor(fragment.loadColor(bean.getPlayProgress() > 0 ? R.color.textHint : R.color.text));
      } else {
        viewHolder.imgStatus.setImageResource(R.mipmap.lock);
        viewHolder.title.setTextColor(fragment.loadColor(R.color.text));
      }
    } else if (getItemViewType(position) == 2) {
      ViewHolderRecommend viewHolder = (ViewHolderRecommend) holder;
      viewHolder.title.setText(bean.getRecommend().getCourse_name());
      viewHolder.describe.setText(bean.getRecommend().getDescribe());
      // requireNonNull throws if the fragment is no longer attached to an activity when the row is
      // bound.
      Glide.with(Objects.requireNonNull(fragment.getActivity()))
              .load(CommonUtil.getImageUrl(bean.getRecommend().getCoverUrl(), 8060))
              .centerCrop().placeholder(R.drawable.bg_default_cover).into(viewHolder.image);
    } else if (getItemViewType(position) == 7) {
      ViewHolderLive viewHolderLive = (ViewHolderLive) holder;
      // The live name is prefixed by the status text from getPlayStatus, which is empty for status
      // 0 or unknown codes.
      viewHolderLive.text.setText(String.format("%s%s", getPlayStatus(bean.getLive().getPlayStatus()), bean.getLive().getVideoName()));
    }
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  private boolean isCanPlay(CourseDetailVideo bean) {
    // A video counts as playable when it has either a download id or an HLS address; without both
    // the row shows the lock and refuses clicks.
    return CommonUtil.isNotEmptyStr(bean.getAlivid()) || CommonUtil.isNotEmptyStr(bean.getHls());
  }

  /**
   * 开启子级目录
   */
  class ViewHolderLevel extends RecyclerView.ViewHolder {
    TextView title;
    ImageView add;
    ImageView arrow;
    TextView freeTip;

    ViewHolderLevel(View view) {
      super(view);
      title = view.findViewById(R.id.text_title);
      freeTip = view.findViewById(R.id.text_free);
      add = view.findViewById(R.id.image_add);
      arrow = view.findViewById(R.id.image_arrow);
      view.setOnClickListener(v -> {
        // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer bound to a
        // position, so the click is dropped instead of reading a wrong index.
        if (getAdapterPosition() == -1) {
          return;
        }
        CatalogVideoModel bean = dataList.get(getAdapterPosition());
        // Headings with no children ignore taps and leave the recorded selection unchanged.
        if (bean.getChildList() == null || bean.getChildList().isEmpty()) {
          return;
        }
        if (bean.isExpand()) {
          closeLevel(bean, getAdapterPosition(), arrow);
        } else {
          openLevel(bean, getAdapterPosition(), arrow);
        }
        // The tapped heading's id and title are stored on the activity as the current first-level
        // (type 4) or second-level (type 5) catalog, whether it opened or closed.
        if (bean.getType() == 4) {
          ((MainDetailActivity) Objects.requireNonNull(fragment.getActivity())).firstCatalogId = bean.getId();
          ((MainDetailActivity) Objects.requireNonNull(fragment.getActivity())).firstCatalogName = bean.getTitle();
        }
        if (bean.getType() == 5) {
          ((MainDetailActivity) Objects.requireNonNull(fragment.getActivity())).secondCatalogId = bean.getId();
          ((MainDetailActivity) Objects.requireNonNull(fragment.getActivity())).secondCatalogName = bean.getTitle();
        }
      });
    }

    /**
     * Only direct children are inserted; closeLevel clears nested expand flags, so all of them
     * come back collapsed and their own children stay out of the list.
     */
    private void openLevel(CatalogVideoModel bean, int position, ImageView arrow) {
      recyclerView.setHasFixedSize(false);
      dataList.addAll(position + 1, bean.getChildList());
      bean.setExpand(true);
      arrow.setImageResource(R.mipmap.arrow_down);

      // The inserted range starts one after the heading and spans exactly the children added,
      // matching the addAll above.
      notifyItemRangeInserted(position + 1, bean.getChildList().size());
    }

    private void closeLevel(CatalogVideoModel bean, int position, ImageView arrow) {
      // Fixed size is held on during the remove animation, then switched off after the animator's
      // remove duration plus 300 ms and a new layout is requested, so the list can resize again
      // after rows disappear.
      recyclerView.setHasFixedSize(true);
      // The count covers direct children plus every row of expanded descendants, e.g. three
      // children with one expanded holding two gives five rows removed after the heading.
      int removeCount = bean.getChildList().size();
      removeCount += closeChildLevel(bean.getChildList());

      // Only the direct children are removed here; deeper rows were already taken out by
      // closeChildLevel.
      dataList.removeAll(bean.getChildList());
      bean.setExpand(false);
      arrow.setImageResource(R.mipmap.arrow_right);

      notifyItemRangeRemoved(position + 1, removeCount);

      long duration = recyclerView.getItemAnimator().getRemoveDuration();
      Timber.d("duration  %s", duration);
      recyclerView.postDelayed(() -> {
        recyclerView.setHasFixedSize(false);
        recyclerView.requestLayout();
      }, duration + 300);
    }

    /**
     * Walks depth first through the given children, collapsing each expanded one, removing its
     * rows from dataList and returning how many rows went, so the caller can notify one contiguous
     * range.
     */
    private int closeChildLevel(List<CatalogVideoModel> list) {
      int removeCount = 0;
      for (CatalogVideoModel bean : list) {
        if (bean.isExpand()) {
          bean.setExpand(false);
          removeCount += bean.getChildList().size();
          removeCount += closeChildLevel(bean.getChildList());

          dataList.removeAll(bean.getChildList());
        }
      }
      return removeCount;
    }
  }

  /**
   * 视频
   */
  class ViewHolderVideo extends RecyclerView.ViewHolder {
    TextView title;
    TextView textLastPlay;
    ImageView imgStatus;
    ImageView imgDownload;
    RelativeLayout layoutDownload;

    ViewHolderVideo(View view) {
      super(view);
      title = view.findViewById(R.id.text_title);
      textLastPlay = view.findViewById(R.id.text_last_play);
      imgStatus = view.findViewById(R.id.image_status);
      imgDownload = view.findViewById(R.id.image_download);
      layoutDownload = view.findViewById(R.id.layout_download);

      view.setOnClickListener(v -> {
        if (getAdapterPosition() == -1) {
          return;
        }
        CatalogVideoModel bean = dataList.get(getAdapterPosition());
        // Locked videos only show an activation prompt, and playback also waits on the account
        // binding check in CommonUtil.
        if (!isCanPlay(bean.getVideo())) {
          Timber.d("视频不能播放");
          T.show("请激活后观看");
          return;
        }
        if (!CommonUtil.checkBingWeiXinAndPhone()) {
          return;
        }
        // When the fragment reports which video began, the old one is unflagged and the new one
        // flagged, then every row is rebound because the old and new rows may be anywhere in the
        // list.
        fragment.playVideo(bean, video -> {
          if (currentPlayVideo != null) {
            currentPlayVideo.setPlaying(false);
          }
          video.setPlaying(true);
          currentPlayVideo = video;
          notifyDataSetChanged();
        });
      });

      imgDownload.setOnClickListener(new ViewOnClickListener() {
        @Override
        public void onMultiClick(View v) {
          if (getAdapterPosition() == -1) {
            return;
          }
          CatalogVideoModel bean = dataList.get(getAdapterPosition());
          // Taps on a finished download do nothing, which also skips the storage permission
          // request.
          if (bean.getVideoDB() != null &&
                  StatusUtil.covertVideoStatus(bean.getVideoDB().dlState) == AliyunDownloadMediaInfo.Status.Complete) {
            return;
          }
          Permission.storage((BaseActivity) fragment.getActivity(), aBoolean -> {
            if (aBoolean) {
              // A download starts only when the row has no download info or its last status was
              // Error or Stop; any other state shows the already-downloading message.
              if (bean.getInfo() == null || bean.getInfo().getStatus() == AliyunDownloadMediaInfo.Status.Error ||
                      bean.getInfo().getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
              } else {
                T.show("视频已在下载中");
                return;
              }
              // The new callback is bound to this holder's layout and kept on the model, so a
              // later bind can re-attach it and replay the last info.
              VideoDownloadCallback callback = initCallback(bean);
              callback.setLayout(layoutDownload);
              bean.setVideoCallback(callback);
              DownloadService.startVideoDownloadSts(bean.getVideo(), callback);

              // Saves the course and this video's id so the course has a local record alongside
              // its downloads; requireNonNull throws if the fragment has no activity.
              insertCourse(Objects.requireNonNull((MainDetailActivity) fragment.getActivity()).getDataDetail(), bean.getVideo().getId());
            }
          });
        }
      });
    }
  }

  /**
   * 直播
   */
  class ViewHolderLive extends RecyclerView.ViewHolder {
    TextView text;

    ViewHolderLive(View view) {
      super(view);
      text = view.findViewById(R.id.text);
      view.setOnClickListener(v -> {
        if (getAdapterPosition() == -1) {
          return;
        }
        if (!CommonUtil.checkBingWeiXinAndPhone()) {
          return;
        }
        CatalogVideoModel catalogVideoModel = dataList.get(getAdapterPosition());
        // The live id is passed to the router as a string.
        Routerfit.register(RouterApi.class)
                .skipLiveActivity(String.valueOf(catalogVideoModel.getLive().getLiveId()), false);
      });
    }
  }

  /**
   * 推荐
   */
  class ViewHolderRecommend extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;
    TextView describe;

    ViewHolderRecommend(View view) {
      super(view);
      image = view.findViewById(R.id.image);
      title = view.findViewById(R.id.text_title);
      describe = view.findViewById(R.id.text_describe);
      view.setOnClickListener(v -> {
        if (getAdapterPosition() == -1) {
          return;
        }
        // The click is tracked only when hosted by MainDetailActivity, but navigation to the
        // course page happens in every case.
        if (fragment.getActivity() instanceof MainDetailActivity) {
          SensorsUtils.trackKeyClick(((MainDetailActivity) fragment.getActivity())
                  .getDefaultKeyClick("查看详情（为您推荐）", dataList.get(getAdapterPosition()).getRecommend().getCourse_name()).get());
        }
        CatalogVideoModel catalogVideoModel = dataList.get(getAdapterPosition());
        Routerfit.register(RouterApi.class).launchShopDetailActivity(
                catalogVideoModel.getRecommend().getId(), 2, "课程播放", MainDetailActivity.PAGE_ID);
      });
    }
  }

  /**
   * 组标题
   */
  class ViewHolderTitle extends RecyclerView.ViewHolder {
    TextView textTitle;
    Button button;

    ViewHolderTitle(View view) {
      super(view);
      textTitle = view.findViewById(R.id.text_title);
      button = view.findViewById(R.id.button);
      // The title button returns to the fragment's main view and, under MainDetailActivity,
      // records the switch click.
      button.setOnClickListener(v -> {
        fragment.backToMainFragment();
        if (fragment.getActivity() instanceof MainDetailActivity) {
          SensorsUtils.trackKeyClick(
                  ((MainDetailActivity) fragment.getActivity()).getDefaultKeyClick("切换班次").get());
        }
      });
    }
  }

  /**
   * 分隔
   */
  class ViewHolderSplit extends RecyclerView.ViewHolder {
    ViewHolderSplit(View view) {
      super(view);
    }
  }

  /**
   * Every indicator is hidden first and exactly one state is then shown, so a reused layout never
   * keeps parts of an older state.
   */
  private void handleDownloadView(View layout, AliyunDownloadMediaInfo.Status status, int progress, int fileSize) {
    // A callback whose layout was detached during rebinding passes null here, and its update is
    // dropped instead of painting another row.
    if (layout == null || status == null) {
      return;
    }
    ImageView imageDownload = layout.findViewById(R.id.image_download);
    TextView textDownload = layout.findViewById(R.id.text_download);
    ProgressBar progressBar = layout.findViewById(R.id.progressBar_download);
    TextView textDesc = layout.findViewById(R.id.text_download_desc);
    imageDownload.setVisibility(View.GONE);
    textDownload.setVisibility(View.GONE);
    textDesc.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    switch (status) {
      case Prepare:
      case Wait:
        progressBar.setVisibility(View.VISIBLE);
        break;
      case Start:
        textDownload.setVisibility(View.VISIBLE);
        textDownload.setText(MessageFormat.format("{0}%", progress));
        textDesc.setVisibility(View.VISIBLE);
        // The downloaded size is the file size in MB times the percentage, rounded half up to one
        // decimal, e.g. if bToMb gives 25.0 and progress is 40 the text reads 10.0/25.0M.
        float current = new BigDecimal((CommonUtil.bToMb(fileSize) * progress / 100F)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        textDesc.setText(String.format("%s/%sM", current, CommonUtil.bToMb(fileSize)));
        break;
      case Complete:
        imageDownload.setVisibility(View.VISIBLE);
        imageDownload.setImageResource(R.mipmap.download_finish);
        break;
      // Any status other than Prepare, Wait, Start or Complete falls back to the plain download
      // icon.
      default:
        //下载失败，暂停下载等都显示未下载状态
        imageDownload.setVisibility(View.VISIBLE);
        imageDownload.setImageResource(R.mipmap.download);
        break;
    }
  }

  /**
   * Puts the download area into the idle state, showing only the download icon, for rows with no
   * saved or live download.
   */
  private void resetDownloadView(RelativeLayout layout) {
    ImageView imageDownload = layout.findViewById(R.id.image_download);
    TextView textDownload = layout.findViewById(R.id.text_download);
    ProgressBar progressBar = layout.findViewById(R.id.progressBar_download);
    TextView textDesc = layout.findViewById(R.id.text_download_desc);

    imageDownload.setVisibility(View.VISIBLE);
    imageDownload.setImageResource(R.mipmap.download);

    textDownload.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    textDesc.setVisibility(View.GONE);
  }

  /**
   * Builds a fresh course record from the detail data, merging this video id into the stored video
   * list without duplicates, e.g. stored ids 3 and 7 with video 9 give 3, 7, 9, while video 7
   * leaves the list as 3 and 7.
   */
  private void insertCourse(CourseDetail courseDetail, int videoId) {
    if (courseDetail == null) {
      return;
    }
    // Only the first row returned for the course id is read for its existing video list.
    List<Course> courseDBList = AppDao.roomDB.courseDao().queryById(courseDetail.getId());

    Course courseDB = new Course();

    List<String> videoList = new ArrayList<>();
    if (!courseDBList.isEmpty()) {
      videoList = ListUtil.toStringList(courseDBList.get(0).videos);

      if (Stream.of(videoList).noneMatch(s -> s.equals(String.valueOf(videoId)))) {
        videoList.add(String.valueOf(videoId));
      }
    } else {
      videoList.add(String.valueOf(videoId));
    }

    courseDB.videos = ListUtil.toString(videoList);
    courseDB.courseId = courseDetail.getId();
    courseDB.courseName = courseDetail.getCourseName();
    courseDB.subjectName = courseDetail.getSubjectName();
    courseDB.coverUrl = courseDetail.getCoverUrl();
    courseDB.isPurchased = String.valueOf(courseDetail.getIsPurchased());
    courseDB.initialPrice = String.valueOf(courseDetail.getInitialPrice());
    courseDB.price = String.valueOf(courseDetail.getPrice());
    courseDB.codePrice = String.valueOf(courseDetail.getCodePrice());
    courseDB.isFree = String.valueOf(courseDetail.getIsFree());
    courseDB.discount = String.valueOf(courseDetail.getDiscount());

    // The old row is deleted and the rebuilt one inserted, so every column is replaced from the
    // current course detail rather than updated field by field.
    AppDao.roomDB.courseDao().deleteById(courseDB.courseId);
    AppDao.roomDB.courseDao().insertAll(courseDB);
    Timber.d("课程信息插入数据库成功 id%s", courseDetail.getId());
  }

  /**
   * Each callback captures its model, stores every non-null update on it so a later bind can
   * replay the latest state, and paints whatever layout it holds at that moment.
   */
  private VideoDownloadCallback initCallback(CatalogVideoModel bean) {
    return new VideoDownloadCallback() {
      @Override
      public void callback(AliyunDownloadMediaInfo info) {
        if (info == null) {
          return;
        }
        bean.setInfo(info);
        handleDownloadView(getLayout(), info.getStatus(), info.getProgress(), info.getSize());
      }
    };
  }

  private String getPlayStatus(int playStatus) {
    // Status 1 and 2 map to their label prefixes ending in a middle dot; 0 and any other value
    // give no prefix.
    switch (playStatus) {
      case 1:
        return "直播中·";
      case 2:
        return "回放·";
      case 0:
      default:
        return "";
    }
  }
}
