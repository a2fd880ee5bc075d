/*
 * Lists the videos of one class and teacher as CatalogVideoModel items, which may nest child
 * lists. handleData copies the incoming list, fills each video item (type 6) with play progress, a
 * last-played flag and any local download record from Room, then refreshes the adapter. playVideo
 * hands playback to MainDetailActivity and installs an error listener that offers to delete a
 * broken local copy or to switch the streaming line. It also builds goOnList, a run of consecutive
 * videos, and registers a callback that plays the next one automatically. On stop the activity's
 * class and teacher ids are reset, and on first view creation a one-time customer-service popup
 * may be fetched and shown.
 */
package com.taltaro.module_course.ui.course.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.http.course.CourseDomain;
import com.taltaro.module_course.http.course.CourseKeFu;
import com.taltaro.module_course.service.DownloadService;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoAdapter;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoModel;
import com.taltaro.module_course.ui.video_offline.VideoOfflineActivity;
import com.taltaro.module_course.utils.StatusUtil;
import com.taltaro.module_course.widget.JiangyiPopup;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Video;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class CatalogVideoFragment extends BaseFragment {

  private static final String TAG = CatalogVideoFragment.class.getSimpleName();

  RecyclerView recyclerView;

  private View root;
  /**
   * True between onCreateView and onDestroyView; root survives destruction, so this flag, not
   * root, tells setData whether the recycler is live.
   */
  private boolean isCreateView = false;

  private List<CatalogVideoModel> dataList = new ArrayList<>();

  /**
   * 自动继续播放 列表。可以随着播放继续播放的数据进行更新
   */
  private List<CatalogVideoModel> goOnList = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (root == null) {
      root = inflater.inflate(R.layout.fragment_course_detail_catalog_video, container, false);
      initView();
      executeCallback();
    }
    // After onDestroyView the cached root is returned again, and this branch replays any data
    // queued while the view was gone.
    if (!isCreateView) {
      isCreateView = true;
      executeCallback();
    }

    return root;
  }

  /**
   * The queue is cleared before adding, so only the latest pending list survives; two calls made
   * before the view exists leave only the second to be handled.
   */
  void setData(List<CatalogVideoModel> list) {
    if (root == null) {
      createdCallbackList.clear();
      createdCallbackList.add(() -> {
        handleData(list);
      });
    } else if (!isCreateView) {
      createdCallbackList.clear();
      createdCallbackList.add(() -> {
        handleData(list);
      });
    } else {
      handleData(list);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    isCreateView = false;
  }

  private void handleData(List<CatalogVideoModel> list) {
    dataList.clear();
    dataList.addAll(list);
    Timber.tag(TAG).d("视频目录数据触发更新");

    // Enrichment runs before the notify so the adapter binds items that already carry progress and
    // download state.
    handleVideoData(dataList);
    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
  }

  private void initView() {
    recyclerView = root.findViewById(R.id.recyclerView);
    recyclerView.getItemAnimator().setAddDuration(200);
    recyclerView.getItemAnimator().setRemoveDuration(200);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(new CatalogVideoAdapter(this, recyclerView, dataList));
    // Checked on each first inflation; showJiangyi itself returns early once its stored flag is
    // set.
    showJiangyi();
  }

  public void backToMainFragment() {
    // The parent is cast to VideoCatalogFragment, and the call does nothing when the fragment has
    // no parent.
    if (getParentFragment() != null) {
      ((VideoCatalogFragment) getParentFragment()).backToMainFragment();
    }
  }


  /**
   * The activity calls back with isDown, which picks between the local-file dialogs and the online
   * error handling below. Each call replaces the player's error listeners and rebuilds the
   * auto-continue callback for this item.
   */
  public void playVideo(CatalogVideoModel item, Consumer<CourseDetailVideo> vodPlayRequestRunVideo) {
    if (getActivity() instanceof MainDetailActivity) {
      MainDetailActivity activity = (MainDetailActivity) getActivity();
      activity.playVideo(item.getVideo().getVideoName(), item.getVideo().getHls(), item.getVideo().getAlivid(),
        item.getVideo().getId(), true,(isDown) -> {
          vodPlayRequestRunVideo.accept(item.getVideo());
          // 覆盖播放错误事件，增加弹窗功能。
          activity.playerView.removeAllOnErrorListeners();
          activity.playerView.setOnErrorListeners(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int code, String msg) {
              // Progress tracking stops and full screen is left before any dialog or toast
              // appears.
              activity.progressHandler.stop();
              if (activity.playerView.getScreenMode()== AliyunScreenMode.Full){
                activity.playerView.changeScreenMode(AliyunScreenMode.Small);
              }

              // Shared delete action: it removes the Room record, drops the item's videoDB so the
              // row no longer shows a local copy, and redraws the list.
              DialogInterface.OnClickListener removeVideo = (dialog, which) -> {
                VideoOfflineActivity.delVideoFromDB(item.getVideo().getId());
                item.setVideoDB(null);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter!=null){
                  adapter.notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
              };
              // 4003 and the decryption codes 4013/4019 offer delete-or-online dialogs for local
              // playback. 4008 only reacts during online playback, and any other code just shows a
              // toast.
              switch (errorCode){
                case 4003:{
                  if (isDown){
                    new MyAlertDialog(activity)
                      .setMessage("亲，本地视频播放出错，请删除后重新下载。")
                      .setPositiveButton("删除视频",
                        removeVideo)
                      .setCancelButton("在线播放",
                        (dialog, which) -> {
                          // The online choice first deletes the local copy, then calls playVideo
                          // again for the same item.
                          removeVideo.onClick(dialog,which);
                          playVideo(item, vodPlayRequestRunVideo);
                          SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                        })
                      .show();
                  }else {
                    handlePlayError(activity, item, vodPlayRequestRunVideo);
                  }
                  break;
                }
                case 4008:{
                  if (!isDown){
                    handlePlayError(activity, item, vodPlayRequestRunVideo);
                  }
                  break;
                }
                case 4013:
                case 4019:{
                  // 解密失败
                  if (isDown){
                    new MyAlertDialog(activity)
                      .setMessage("亲，视频解码失败，请删除后重新下载或在线播放。")
                      .setPositiveButton("删除视频",
                        removeVideo)
                      .setCancelButton("在线播放",
                        (dialog, which) -> {
                          removeVideo.onClick(dialog,which);
                          playVideo(item, vodPlayRequestRunVideo);
                          SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                        })
                      .show();
                  }else {
                    T.show("亲，视频解码失败，请重试。");
                  }

                  break;
                }
                default:{
                  T.show("亲，视频播放失败，请重试。");
                  break;
                }
              }

            }
          });

        });

      // 刚好不是继续播放的视频，置空 继续列表。
      if (ListUtil.findFirstIndex(goOnList, hit -> hit.getId() == item.getVideo().getId()) == -1) {
        goOnList.clear();
        // Only the top-level dataList is searched, so a video found only inside a child list
        // starts no queue.
        final int index = ListUtil.findFirstIndex(dataList, hit -> hit.getId() == item.getVideo().getId());
        if (index != -1) {
          // 类型 6 为视频
          for (int i = index; i < dataList.size(); i++) {
            if (dataList.get(i).getType() != 6) {
              break;
            }
            goOnList.add(dataList.get(i));
          }
          Timber.d("已加入播放队列 %s", goOnList.size());
        }
      }

      // The position is captured now; when playback ends, the item at index + 1 plays after 200
      // ms. With a queue of 3 and an index of 2, nothing plays next.
      final int index = ListUtil.findFirstIndex(goOnList, hit -> hit.getId() == item.getVideo().getId());
      activity.setAutoGoOnPlay(() -> {
        Timber.d("触发自动连播");
        if (index < goOnList.size() - 1) {
          new Handler().postDelayed(() -> {
            if (!ListUtil.isCheckOver(goOnList, index + 1)) {
              playVideo(goOnList.get(index + 1), vodPlayRequestRunVideo);
            }
          }, 200);
        }
      });
    }
  }

  /**
   * Retries online playback on another line. With no domains only a toast is shown, with one
   * domain that line is applied directly, and with several the user picks from a numbered list.
   */
  public void handlePlayError(MainDetailActivity activity, CatalogVideoModel item, Consumer<CourseDetailVideo> vodPlayRequestRunVideo) {
    Timber.e("在线视频播放失败 %s", item.getVideo().getId());
    ArrayList<CourseDomain> domains = activity.dataDetail.getDomains();

    if (domains == null || domains.isEmpty()) {
      T.show("亲，视频播放失败，请切换到4G或Wi-Fi网络下重新尝试。");
      return;
    }

    new MyAlertDialog(activity)
      .setMessage("亲，视频播放失败，请切换到4G或Wi-Fi网络下重新尝试，或者尝试切换线路。")
      .setPositiveButton("切换播放线路", (dialog, which) -> {
        // The item's HLS value is saved here and set back on the item after the replay is started.
        String bak = item.getVideo().getHls();
        if (domains.size() == 1) {
          MainDetailActivity.currentLineDomain = domains.get(0);
          if (activity.playerView != null) {
            activity.playerView.updateLineDomains(MainDetailActivity.currentLineDomain);
          }
          playVideo(item, vodPlayRequestRunVideo);
          item.getVideo().setHls(bak);
        } else {
          List<String> strings = new ArrayList<>();
          for (int i = 0; i < domains.size(); i++) {
            // Labels are 1-based while position stays 0-based; three domains give 线路1 to 线路3, and
            // picking 线路2 selects domains.get(1).
            strings.add(String.format("线路%s", i + 1));
          }
          new MyAlertDialog(activity)
            .setPositiveButton("取消",null)
            .setItem(strings, (title, position) -> {
              MainDetailActivity.currentLineDomain = domains.get(position);
              if (activity.playerView != null) {
                activity.playerView.updateLineDomains(MainDetailActivity.currentLineDomain);
              }
              playVideo(item, vodPlayRequestRunVideo);
              item.getVideo().setHls(bak);
            })
            .show();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog,which);
      })
      .show();
  }

  @Override
  public void onStop() {
    super.onStop();
    // 退出时重置班次与老师id
    MainDetailActivity activity = Objects.requireNonNull((MainDetailActivity) getActivity());
    activity.currentTeacherId = -1;
    activity.currentClassId = -1;
    Timber.tag(TAG).d("班次老师id重置");
  }

  /**
   * 处理视频数据 视频数据要关联数据库、关联播放记录，播放记录不在这里存入。
   */
  private void handleVideoData(List<CatalogVideoModel> list) {
    // Children are handled before the type check, so a non-video parent still has its nested
    // videos filled in.
    for (CatalogVideoModel item : list) {
      // 处理子类数据
      if (item.getChildList() != null && !item.getChildList().isEmpty()) {
        handleVideoData(item.getChildList());
      }

      // 非视频内容（类型 6）忽略
      if (item.getType() != 6) {
        continue;
      }
      // 设置视频播放进度
      MainDetailActivity activity = (MainDetailActivity) getActivity();
      // Progress and the last-played flag are set only while the activity and its progress handler
      // exist.
      if (activity != null && activity.getProgressHandler() != null) {
        item.setPlayProgress(activity.getProgressHandler().getProgress(item.getId()));

        if (activity.getProgressHandler().getLastVideoId() == item.getVideo().getId()) {
          item.setLastPlay(true);
        } else {
          item.setLastPlay(false);
        }
      }

      // A matching Room row marks the video as downloaded locally, and the first row found is
      // used.
      List<Video> list1 = AppDao.roomDB.videoDao().queryById(item.getVideo().getId());
      if (!list1.isEmpty()) {
        Video videoDB = list1.get(0);
        item.setVideoDB(videoDB);
        boolean isExist = DownloadService.isExistDownloadQueue(item.getVideo().getAlivid());
        // When the video is not in DownloadService's queue and its stored state is not Complete,
        // dlState is set to 3 on the in-memory object only; nothing is written back here.
        if (!isExist) {
          AliyunDownloadMediaInfo.Status status = StatusUtil.covertVideoStatus(item.getVideoDB().dlState);
          if (status != AliyunDownloadMediaInfo.Status.Complete) {
            item.getVideoDB().dlState = 3;
          }
        }
      }
    }
  }

  private void showJiangyi() {
    if (!(getActivity() instanceof MainDetailActivity)) {
      return;
    }
    MainDetailActivity activity = ((MainDetailActivity) getActivity());
    if (activity.dataDetail == null) {
      return;
    }

    // Once this flag is true, no request is made, so the popup appears at most once while the flag
    // stays set.
    boolean flag = (boolean) KVUtils.get("KEY_COURSE_VIDEO_JIANGYI",false);
    if (flag) {
      return;
    }
    App.getRetrofit(ApiInterface.class)
      .getCourseKufuInfo("qqkefu", String.valueOf(activity.dataDetail.getSubjectId())
        , String.valueOf(activity.dataDetail.getProfessionId()))
      .compose(RxUtils.httpResponseTransformer())
      .subscribeOn(AndroidSchedulers.mainThread())
      .as(RxUtils.autoDisposeConverter(this))
      .subscribe(new CommonObserver<CourseKeFu>() {
        @Override
        public void onNext(CourseKeFu value) {
          // 去除没有微信号的客服
          if (!value.getImages().isEmpty()) {
            // Contacts without a WeChat number are dropped, and only the first remaining contact
            // is shown.
            ListUtil.remove(value.getImages(),item -> CommonUtil.isEmptyStr(item.getWx_num()));

            if (!value.getImages().isEmpty()) {
              CourseKeFu.ImagesBean bean = value.getImages().get(0);
              JiangyiPopup popup = new JiangyiPopup(bean);
              popup.setCancelable(false);
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.add(popup, "");
              // commitAllowingStateLoss lets the transaction commit even after the activity has
              // saved its state.
              transaction.commitAllowingStateLoss();
              transaction.show(popup);

              // The flag is set only after a popup was actually shown, so an empty response lets a
              // later view try again.
              KVUtils.put("KEY_COURSE_VIDEO_JIANGYI",true);
            }
          }
        }
      });
  }

  @Override
  protected String analyticsName() {
    return getClass().getName();
  }
}
