/*
 * Base screen for a course detail page that loads a course, shows it in catalog, detail and
 * comment tabs, plays its videos, and handles WeChat sharing, the shopping cart and analytics
 * events. bindServiceCompleted starts the flow: initView wires the tabs, then requestDetail asks
 * DetailBaseViewModel for the course and reacts when it arrives. It stores the result in
 * dataDetail, lets subclasses build fragments and the bottom bar, and then asks for comments.
 * Subclasses fill fragmentList in initFragment and supply progressHandler. Both are read by tab
 * switching, video resume and the study-time reports sent from playVideo and onDestroy.
 */
package com.taltaro.module_course.ui.course.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.player.view.TVConnectState;
import com.player.view.VideoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.base_ui.SuperBaseActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.SharePopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseBook;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailFreeDir;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.http.course.CourseShare;
import com.taltaro.module_course.http.request.ShoppingCartAddReq;
import com.taltaro.module_course.service.DownloadService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class DetailBaseActivity extends BaseActivity {

    private static final String TAG = DetailBaseActivity.class.getSimpleName();

    /**
     * Help page address, built by appending a fixed path to the shared API host.
     */
    protected final static String HELP_URL = CommonConstant.HOST_API + "/public/wxpub/page/help.html";

    protected LinearLayout bottomRight;

    protected RelativeLayout layoutCatalog, layoutComment, layoutDetail, layoutVideoCover,layoutBottom;
    protected VideoView playerView;

    /**
     * Obtained in onCreate, so any method that reaches the view model must run after onCreate.
     */
    protected DetailBaseViewModel detailViewModel;
    protected FragmentManager fragmentManager;
    /**
     * Filled by subclasses in initFragment. findFragment and setTabSelection only ever search this
     * list, so a fragment left out of it can never be shown as a tab.
     */
    protected List<BaseFragment> fragmentList = new ArrayList<>();

    public int courseId; // 课程id
    public int currentClassId = -1; // 当前选择班级id
    public String currentClassName = ""; // 当前选择班级名
    public int currentTeacherId = -1; // 当前选择老师id
    public String currentTeacherName = ""; // 当前选择老师名
    public String firstCatalogName = "";//一级目录名称
    public Integer firstCatalogId; // 一级目录id
    public String secondCatalogName = "";//二级目录名称
    public Integer secondCatalogId; // 二级目录id
    /**
     * Zero means no tracked video is playing. It is set only when playVideo is given a
     * renderSource callback, and it is reset to zero after the study report in onDestroy or on a
     * replay.
     */
    public int currentVideoPlayId = 0; // 播放视频播放记录id
    public int productType = -1;
    public String currentPlayVideoTitle = ""; // 当前播放视频名称

    protected int isPurchased; // 是否购买课程，0 未购买 1 已购买 2 购买剩余课程
    protected CourseDetail dataDetail; // 课程基础详情

    /**
     * Not assigned in this class. The lifecycle methods and playVideo check it for null before
     * use, so playback still works without it, only without saved progress.
     */
    protected VideoProgressHandler progressHandler;

    /**
     * Created and registered in onCreate with the shared WeChat app id, then passed to
     * shareWXByData for every share from this screen.
     */
    public IWXAPI api;
    public String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed on to the detail query unchanged. It may be null if the launching intent did not
        // set it.
        source = getIntent().getStringExtra("source");
        fragmentManager = getSupportFragmentManager();
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        api.registerApp(CommonConstant.WEIXIN_APP_ID);
        detailViewModel = ViewModelProviders.of(this).get(DetailBaseViewModel.class);
    }

    @Override
    protected void setCustomActionBar(int resId) {

    }

    @Override
    protected void setStatusBarColor() {
        // In bottom split-screen mode the status bar is hidden instead of being tinted.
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

    /**
     * Views must be bound before the detail request, because the detail observer in requestDetail
     * reads layoutCatalog, layoutDetail, layoutComment and layoutVideoCover.
     */
    protected void bindServiceCompleted() {
        Timber.tag(TAG).d("service 绑定完成");
        initView();
        requestDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressHandler != null) {
            // Resumes progress tracking that onPause stopped, so time spent in the background is
            // not counted as play time.
            progressHandler.restore();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.tag(TAG).d("视频暂停播放");
        if (progressHandler != null) {
            progressHandler.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The study report has to be sent before the player is destroyed and the handler
        // unregistered, because it reads the handler's accumulated play time. Nothing is sent if
        // no time was counted or no tracked video was playing.
        if (progressHandler != null && progressHandler.getCurrentPlayTimeTotal() > 0 && currentVideoPlayId > 0) {
            trackStudy(progressHandler.getCurrentPlayTimeTotal(), currentVideoPlayId, currentPlayVideoTitle);
            currentPlayVideoTitle = "";
            currentVideoPlayId = 0;
        }
        if (playerView != null) {
            playerView.onDestroy();
        }
        super.onDestroy();
        if (progressHandler != null) {
            // Unregistered after super.onDestroy, later than the player teardown above.
            progressHandler.unRegister();
        }
    }

    @Override
    public void setActionBar() {

    }

    /**
     * Any of the tab layouts may be missing from a subclass layout. Each one is null-checked, so a
     * screen can show a subset of the three tabs.
     */
    protected void initView() {
        playerView = findViewById(R.id.video);
        layoutCatalog = findViewById(R.id.layout_catalog);
        layoutDetail = findViewById(R.id.layout_detail);
        layoutComment = findViewById(R.id.layout_comment);
        layoutVideoCover = findViewById(R.id.layout_top);
        layoutBottom = findViewById(R.id.layout_bottom);

        if (layoutCatalog != null) {
            layoutCatalog.setOnClickListener(v -> {
                detailViewModel.selectFragment(FragmentType.CATALOG);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (layoutDetail != null) {
            layoutDetail.setOnClickListener(v -> {
                detailViewModel.selectFragment(FragmentType.DETAIL);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (layoutComment != null) {
            layoutComment.setOnClickListener(v -> {
                detailViewModel.selectFragment(FragmentType.COMMENT);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Every tab change restyles all present tabs. The selected tab gets the active text colour
        // and its underline view, the others get the normal colour with the underline gone. Then
        // the matching fragment is shown.
        detailViewModel.getFragment().observe(this, fragmentType -> {
            if (layoutCatalog != null) {//目录
                TextView textCatalog = layoutCatalog.findViewById(R.id.text_catalog);
                textCatalog.setTextColor(loadColor(fragmentType == FragmentType.CATALOG ? R.color.textTitleActive : R.color.textTitleBar));
                View view = layoutCatalog.findViewById(R.id.view_catalog);
                view.setVisibility(fragmentType == FragmentType.CATALOG ? View.VISIBLE : View.GONE);
            }
            if (layoutDetail != null) {//详情
                TextView textDetail = layoutDetail.findViewById(R.id.text_detail);
                textDetail.setTextColor(loadColor(fragmentType == FragmentType.DETAIL ? R.color.textTitleActive : R.color.textTitleBar));
                View view = layoutDetail.findViewById(R.id.view_detail);
                view.setVisibility(fragmentType == FragmentType.DETAIL ? View.VISIBLE : View.GONE);
            }
            if (layoutComment != null) {//评论
                TextView textComment = layoutComment.findViewById(R.id.text_comment);
                textComment.setTextColor(loadColor(fragmentType == FragmentType.COMMENT ? R.color.textTitleActive : R.color.textTitleBar));
                View view = layoutComment.findViewById(R.id.view_comment);
                view.setVisibility(fragmentType == FragmentType.COMMENT ? View.VISIBLE : View.GONE);
            }

            setTabSelection(fragmentType);
        });
    }

    public void requestDetail() {
        // Reads the course id from the intent, falling back to -1 when the extra is missing. The
        // query is sent before the observers are attached, and the result is picked up whenever
        // the LiveData delivers it.
        courseId = getIntent().getIntExtra("id", -1);
        Timber.d("id %d", courseId);
        detailViewModel.queryDetail(this, courseId, source);

        detailViewModel.getCourseDetail().observe(this, dataDetail -> {
            // Fragments are created inside this callback, after the course arrives. A tab's layout
            // is made visible only when initFragment produced a fragment of that type.
            productType = dataDetail.getProductType();
            this.dataDetail = dataDetail;
            handleBottomLayout(dataDetail);
            initFragment();

            VideoCatalogFragment fragmentCatalog = (VideoCatalogFragment) findFragment(FragmentType.CATALOG);
            if (fragmentCatalog != null) {
                layoutCatalog.setVisibility(View.VISIBLE);
                fragmentCatalog.setData(dataDetail);
                // The free-preview check loops over every free directory and video, so it runs off
                // the main thread. When it is true the catalog label becomes "目录(试听)" with the
                // bracketed part coloured as a price.
                isShowCatalogFreeAsync(dataDetail, showCatalogFree -> {
                    if (showCatalogFree) {
                        SpannableStringBuilder catalogFree = CommonUtil.getSpannableForColorText("目录(试听)", "(试听)", loadColor(R.color.textPrice));
                        ((TextView) layoutCatalog.findViewById(R.id.text_catalog)).setText(catalogFree);
                    }
                });
            }

            DetailFragment fragmentDetail = (DetailFragment) findFragment(FragmentType.DETAIL);
            if (fragmentDetail != null) {
                layoutDetail.setVisibility(View.VISIBLE);
                fragmentDetail.setData(dataDetail);
            }
            CommentFragment fragmentComment = (CommentFragment) findFragment(FragmentType.COMMENT);
            if (fragmentComment != null) {
                layoutComment.setVisibility(View.VISIBLE);
                // The comment fragment is fed in two steps: course data now with null comments,
                // then comments with null course data when the comment query returns.
                fragmentComment.setData(dataDetail, null);
            }

            isPurchased = dataDetail.getIsPurchased();
            handleCover(dataDetail);
            handleData(dataDetail);
            // Comments are requested only after the detail arrives, so the comment observer below
            // always fires after the fragments exist.
            detailViewModel.queryComment(this, courseId);
        });

        detailViewModel.getCourseComment().observe(this, commentBean -> {
            CommentFragment fragmentComment = (CommentFragment) findFragment(FragmentType.COMMENT);
            if (fragmentComment != null) {
                fragmentComment.setData(null, commentBean);
            }

            // For a total of 12 the tab reads "评论(12)" with "(12)" in the price colour. A total of
            // zero leaves the label as it is.
            if (commentBean.getTotal() > 0) {
                String countComment = String.format("(%s)", commentBean.getTotal());
                SpannableStringBuilder comment = CommonUtil.getSpannableForColorText("评论" + countComment, countComment, loadColor(R.color.textPrice));
                ((TextView) layoutComment.findViewById(R.id.text_comment)).setText(comment);
            }
        });
    }

    //处理封面
    private void handleCover(CourseDetail dataDetail) {
        // The cover is skipped once a tracked video has played, so a later detail refresh does not
        // cover the running player. It is also skipped when there is no cover image.
        if (currentVideoPlayId > 0) return;
        if (CommonUtil.isEmptyStr(dataDetail.getCoverUrl())) return;

        ImageView imageCover = layoutVideoCover.findViewById(R.id.image_video_cover);

        Glide.with(this)
                .load(CommonUtil.getImageUrl(dataDetail.getCoverUrl(), 8060))
                .placeholder(R.drawable.bg_default_cover)
                .centerCrop()
                .into(imageCover);

        // The play button appears only when the course has a cover video. Clicking it plays that
        // video with no play auth, play id -1, replay false and no render callback, so the cover
        // video is never counted in study tracking.
        if (CommonUtil.isEmptyStr(dataDetail.getCoverVideoUrl())) {
            return;
        }
        ImageView imagePlay = layoutVideoCover.findViewById(R.id.image_video_play);
        imagePlay.setVisibility(View.VISIBLE);
        imagePlay.setOnClickListener(v -> {
            playVideo(dataDetail.getCourseName(), dataDetail.getCoverVideoUrl(), null, -1, false,null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Both branches accept a free course or a purchase state of 1 or 2, but they handle the trade
     * number differently. With isCheckFree false, a trade number is required in every case, so a
     * free course with no trade number is inactive. With isCheckFree true, the && binds tighter
     * than ||, so a free course is active on its own and only the purchased states need a trade
     * number.
     */
    protected boolean isActiveCondition(CourseDetail dataDetail, boolean isCheckFree){
        if (!isCheckFree) {
            return ((dataDetail.getIsFree() == 1 || dataDetail.getIsPurchased() == 1 || dataDetail.getIsPurchased() == 2) && CommonUtil.isNotEmptyStr(dataDetail.getTradeNo()));
        }else{
          return (dataDetail.getIsFree() == 1) || (dataDetail.getIsPurchased() == 1 || dataDetail.getIsPurchased() == 2) && CommonUtil.isNotEmptyStr(dataDetail.getTradeNo());
        }
    }
    /**
     * 是否激活
     */
    protected boolean isActiveCondition(CourseDetail dataDetail) {
       return isActiveCondition(dataDetail,false);
    }

    /**
     * Returns false before any detail has loaded, so callers can use it without checking
     * dataDetail.
     */
    public boolean isActiveCondition() {
        if (dataDetail == null) return false;
        return isActiveCondition(dataDetail);
    }

    /**
     * Hook called on each detail delivery, before initFragment, to build the bottom bar. It does
     * nothing here.
     */
    protected void handleBottomLayout(CourseDetail dataDetail) {
    }

    /**
     * Hook called last in the detail callback, after the purchase state and the cover are set. It
     * does nothing here.
     */
    protected void handleData(CourseDetail dataDetail) {
    }

    /**
     * Subclasses add the tab fragments to fragmentList here. It runs once for each detail
     * delivery.
     */
    protected void initFragment() {

    }

    /**
     * 创建文本按钮
     *
     * @param parent 父布局
     * @param text   文本
     * @param backGroundId 背景
     * @return 按钮
     */
    protected TextView createOperateBtn(ViewGroup parent, String text, int backGroundId,int colorId,int textSize) {
        // Each new button is inserted at index 0, so buttons appear in reverse order of creation.
        // Tagging the view with its text lets callers find it again by label.
        View view = LayoutInflater.from(this).inflate(R.layout.item_course_bottom_button, parent, false);
        view.setTag(text);

        parent.addView(view, 0);

        TextView btn = view.findViewById(R.id.text);
        btn.setBackgroundResource(backGroundId);
        btn.setTextColor(loadColor(colorId));
        // The size is read in dp, so 15 means 15dp regardless of the user's font scale.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        btn.setText(text);
        return btn;
    }

    /**
     * Same insertion at the front as the text button, plus an icon. The background colour goes on
     * the inner layout, and minWidth is given in dp and converted to pixels.
     */
    protected TextView createOperateIcButton(ViewGroup parent, String text, int resId, int colorBgId, int colorId, int textSize, int minWidth) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_course_bottom_ic_button, parent, false);
        view.setTag(text);
        view.setMinimumWidth(ScreenUtils.dip2px(minWidth));
        parent.addView(view, 0);
        TextView btn = view.findViewById(R.id.text);
        btn.setTextColor(loadColor(colorId));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        btn.setText(text);
        ImageView img = view.findViewById(R.id.image);
        img.setImageResource(resId);
        ((LinearLayout) view.findViewById(R.id.layout)).setBackgroundColor(loadColor(colorBgId));
        return btn;
    }

    protected TextView createOperateBtn(ViewGroup parent, String text, int backGroundId) {
      // Shortcut for the common case: white text at 15dp.
      return createOperateBtn(parent, text, backGroundId,R.color.white,15);
    }

    /**
     * Returns false straight away for an active course, because everything is already unlocked.
     * Otherwise it returns true as soon as any video falls under a free directory. A "group_name"
     * entry matches on the second-level group id, a "root" entry matches on the first-level root
     * id, and entries of any other type never match. Missing free-directory or video lists give
     * false.
     */
    public boolean isShowCatalogFree(CourseDetail dataDetail) {
        if (isActiveCondition(dataDetail)) return false;
        if (dataDetail.getFreeDir() != null && dataDetail.getVideos() != null) {
            for (CourseDetailFreeDir freeDir : dataDetail.getFreeDir()) {
                for (CourseDetailVideo video : dataDetail.getVideos()) {
                    if ("group_name".equals(freeDir.getType())) {//二级目录
                        if (video.getGroupId() != null && video.getGroupId() == freeDir.getGroupId()) {
                            return true;
                        }
                    } else if ("root".equals(freeDir.getType())) {//一级目录
                        if (video.getRootId() != null && video.getRootId() == freeDir.getRootId()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void isShowCatalogFreeAsync(CourseDetail dataDetail, Consumer<Boolean> result) {
        // The check runs on a fresh thread and the answer is delivered on the main thread, so the
        // callback may touch views. A null callback means the result is simply dropped.
        Observable.just(dataDetail).subscribeOn(Schedulers.newThread()).map(new Function<CourseDetail, Boolean>() {
            @Override
            public Boolean apply(CourseDetail courseDetail) throws Exception {
                return isShowCatalogFree(courseDetail);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        if (result != null) {
                            result.accept(value);
                        }
                    }
                });
    }

    /**
     * 播放视频
     *
     * @param videoTitle   视频名称
     * @param videoId      视频ID
     * @param playAuth     加密ID
     * @param videoPlayId  视频播放ID
     * @param replay       是否重放
     * @param renderSource 渲染视频
     */
    public void playVideo(String videoTitle, String videoId, String playAuth, int videoPlayId, boolean replay, Consumer<Boolean> renderSource) {
        // On a replay, play time already gathered for the previous tracked video is reported and
        // cleared before the new video starts, so each report covers a single video.
        if (replay && progressHandler != null && progressHandler.getCurrentPlayTimeTotal() > 0 && currentVideoPlayId > 0) {
            trackStudy(progressHandler.getCurrentPlayTimeTotal(), currentVideoPlayId, currentPlayVideoTitle);
            currentPlayVideoTitle = "";
            currentVideoPlayId = 0;
        }
        // The cover is hidden and the player containers shown before the source is prepared, so
        // the player is visible while it loads.
        layoutVideoCover.setVisibility(View.GONE);
        View playVideoLayout = findViewById(R.id.layout_video);
        playVideoLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_video_black).setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);

        DownloadService.playVideo(playerView, videoTitle, videoId, playAuth, result -> {
            if (progressHandler != null) {
                // After preparation the player seeks to the saved position for this play id. The
                // handler returns seconds and seekTo takes milliseconds, so a saved 90 becomes
                // 90000. Tracking for that id then starts.
                playerView.setOnPreparedListener(() -> {
                    int seconds = progressHandler.getProgress(videoPlayId);
                    playerView.seekTo(seconds * 1000);
                    progressHandler.play(videoPlayId);
                });
            }
            // Only callers that pass renderSource get their video recorded as the current tracked
            // one. That recording is what lets onDestroy and the next replay report study time for
            // it.
            if (renderSource != null) {
                renderSource.accept(result);
                currentVideoPlayId = videoPlayId;
                currentPlayVideoTitle = videoTitle;
            }
        });

        playerView.setTvConnectState(new TVConnectState() {
            @Override
            public boolean isShow() {
                // The TV-cast control is offered only for a non-empty video id while on Wi-Fi.
                return CommonUtil.isNotEmptyStr(videoId) && NetworkUtils.isWifi();
            }

            @Override
            public void click() {
                if (playerView != null) {
                    playerView.pause();
                    // Playback is paused and full screen dropped back to small before routing to
                    // the TV connection screen, so the local player is not left running behind it.
                    if (playerView.getScreenMode().equals(AliyunScreenMode.Full)) {
                        playerView.changeScreenMode(AliyunScreenMode.Small);
                    }
                }
                Routerfit.register(RouterApi.class).skipTVConnectMainActivity(videoId);
            }
        });

        // A "watch_video" event is sent only for replays. Its is_first_watch is true when no
        // progress above zero is stored for this play id. Catalog ids that are null are sent as
        // empty strings.
        if (replay) {
            SensorsUtils.track("watch_video",
                    new String[]{"product_major", "product_subject", "product_name", "product_id",
                    "is_first_watch", "class_name", "class_id", "teacher_name", "teacher_id",
                    "catalog_first_name", "catalog_first_id", "catalog_second_name", "catalog_second_id",
                    "video_name", "video_id"},
                    new Object[]{DataUtil.getStrValue(() -> dataDetail.getProfessionName()),
                    DataUtil.getStrValue(() -> dataDetail.getSubjectName()),
                    DataUtil.getStrValue(() -> dataDetail.getProductBind().getCourse_name()),
                    DataUtil.getStrValue(() -> String.valueOf(dataDetail.getProductBind().getId())),
                    DataUtil.getBooleanValue(() -> progressHandler.getProgress(videoPlayId) <= 0),
                    DataUtil.getStrValue(() -> currentClassName),
                    DataUtil.getStrValue(() -> String.valueOf(currentClassId)),
                    DataUtil.getStrValue(() -> currentTeacherName),
                    DataUtil.getStrValue(() -> String.valueOf(currentTeacherId)),
                    DataUtil.getStrValue(() -> firstCatalogName),
                    DataUtil.getStrValue(() -> String.valueOf(firstCatalogId == null ? "" : firstCatalogId)),
                    DataUtil.getStrValue(() -> secondCatalogName),
                    DataUtil.getStrValue(() -> String.valueOf(secondCatalogId == null ? "" : secondCatalogId)),
                    DataUtil.getStrValue(() -> videoTitle),
                    DataUtil.getStrValue(() -> String.valueOf(videoPlayId))});
        }

    }

    public void setAutoGoOnPlay(VideoView.OnAutoGoOnPlayListener autoGoOnPlay) {
        playerView.setGoOnPlayListener(autoGoOnPlay);
    }

    /**
     * 微信分享
     *
     * @param reqType 0 分享到微信  1 分享到朋友圈
     */
    public void shareWX(int reqType, SharePopupWindow popupWindow) {
        // The progress dialog stays up until the share callback runs. On a successful fetch the
        // callback always dismisses both the dialog and the popup, whatever the send result.
        showProgressDialog();
        App.getRetrofit(ApiInterface.class)
                .getCourseShareInfo(courseId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<CourseShare>() {
                    @Override
                    public void onNext(CourseShare courseShare) {
                        // reqType 0 uses the chat share data, any other value uses the moments
                        // share data.
                        shareWXByData(api, DetailBaseActivity.this, reqType,
                                reqType == 0 ? courseShare.getWx() : courseShare.getPyq(),
                                result -> {
                                    dismissProgressDialog();
                                    popupWindow.dismiss();
                                });
                    }
                });
    }

    /**
     * Static so it can be reused from other screens with their own WeChat api instance. Null data
     * reports false at once and sends nothing.
     */
    public static void shareWXByData(IWXAPI api, SuperBaseActivity context, int reqType, CourseShare.WxBean data, Consumer<Boolean> result) {
        if (data == null) {
            if (result != null) {
                result.accept(false);
            }
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();

        WXMediaMessage msg = new WXMediaMessage(webpage);

        FutureTarget<Drawable> drawableFutureTarget;
        if (reqType == 0) {
            webpage.webpageUrl = CommonUtil.getUrlByPath(data.getLink());
            msg.title = data.getTitle();
            msg.description = data.getDesc();
            drawableFutureTarget = Glide.with(context).load(CommonUtil.getImageUrl(data.getImgurl())).submit();
        } else {
            webpage.webpageUrl = CommonUtil.getUrlByPath(data.getLink());
            msg.title = data.getTitle();
            msg.description = data.getDesc();
            drawableFutureTarget = Glide.with(context).load(CommonUtil.getImageUrl(data.getImgurl())).submit();
        }

        // Glide's future blocks until the thumbnail loads. It therefore runs on a new thread, and
        // the send happens back on the main thread. A failed load is logged and turned into an
        // empty array, so the share still goes out, just without a thumbnail.
        Observable.create((ObservableEmitter<byte[]> e) -> {
            Drawable thumb = null;
            try {
                thumb = drawableFutureTarget.get();
            } catch (Exception exception) {
                Timber.e(exception);
            }
            e.onNext(thumb == null ? new byte[0] : CommonUtil.Bitmap2Bytes(CommonUtil.drawableToBitmap(thumb), 30));
            e.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<byte[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(byte[] thumb) {
                        // An empty array means no thumbnail was produced, and thumbData is then
                        // left unset.
                        if (thumb.length > 0) {
                            msg.thumbData = thumb;
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "course_wx";
                        req.message = msg;
                        // The scene is taken straight from reqType, so 0 and 1 map to the WeChat
                        // SDK's chat and timeline scenes.
                        req.scene = reqType;

                        // The callback gets whether the WeChat SDK accepted the request. It is not
                        // a confirmation that the user finished sharing.
                        boolean sendReq = api.sendReq(req);
                        if (result != null) {
                            result.accept(sendReq);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        if (result != null) {
                            result.accept(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 设置 Fragment
     *
     * @param fragmentType 类型
     */
    public void setTabSelection(FragmentType fragmentType) {
        // Unknown tab types and tabs with no fragment are ignored, leaving the current display
        // unchanged.
        BaseFragment fragment = findFragment(fragmentType);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every known fragment is hidden first and then only the target is shown, so exactly one
        // tab's fragment is visible. Fragments are added to the container lazily, on their first
        // selection.
        for (BaseFragment allFragment : fragmentList) {
            transaction.hide(allFragment);
        }

        if (!fragment.isAdded()) {
            // 如果此Fragment未被添加，则先加载到Activity的Layout文件中
            transaction.add(R.id.fragment, fragment);
        }
        // 显示需要显示的Fragment
        transaction.show(fragment);
        // Allowing state loss lets a tab switch that arrives after the state is saved commit
        // without throwing, at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Matches by fragment class rather than position. It returns the first match in fragmentList
     * order, or null when initFragment added none of that type.
     */
    protected BaseFragment findFragment(FragmentType type) {
        BaseFragment findFragment = null;
        for (BaseFragment fragment : fragmentList) {
            switch (type) {
                case CATALOG:
                    if (fragment instanceof VideoCatalogFragment) {
                        findFragment = fragment;
                    }
                    break;
                case DETAIL:
                    if (fragment instanceof DetailFragment) {
                        findFragment = fragment;
                    }
                    break;
                case COMMENT:
                    if (fragment instanceof CommentFragment) {
                        findFragment = fragment;
                    }
                    break;
            }
            if (findFragment != null) {
                break;
            }
        }
        return findFragment;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    /**
     * 加入购物车
     */
    public void addShoppingCart() {
        // Adds one unit with an empty specification, which the price calculation below treats as
        // the base course price.
        addShoppingCart("",1);
    }

    /**
     * Hides the cart badge that a successful add shows.
     */
    public void clearShoppingRedVew(){
        layoutBottom.findViewById(R.id.view_shopping).setVisibility(View.GONE);
    }

    /**
     * Requires dataDetail to be loaded, because the product id is read from it straight away.
     */
    public void addShoppingCart(String specification,int count) {
        ShoppingCartAddReq req = new ShoppingCartAddReq();
        req.setCount(count);
        req.setProductId(dataDetail.getProductId());
        req.setSpecification(specification);
        App.getRetrofit(ApiInterface.class).addShoppingCart(req).compose(RxUtils.httpResponseTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        com.taltaro.lib_core.toast.T.show("加入购物车成功");
                        layoutBottom.findViewById(R.id.view_shopping).setVisibility(View.VISIBLE);
                        // With no specification the tracked amount is the course price alone. With
                        // one, the first book option whose name matches is looked up and its price
                        // is multiplied by count, so a price of 50 with count 2 gives 100.
                        int totalPrice = DataUtil.getIntValue(()->{
                           if(CommonUtil.isEmptyStr(specification)){
                                return dataDetail.getPrice();
                           }else{
                               int index = ListUtil.findFirstIndex(dataDetail.getBookSpecific(), bookSpecific -> bookSpecific.getName().equals(specification));
                               CourseBook courseBook = dataDetail.getBookSpecific().get(index);
                               return courseBook.getPrice() * count;
                           }
                        });
                        trackShopCart(totalPrice);
                    }
                });
    }
    public CourseDetail getDataDetail() {
        return dataDetail;
    }

    public VideoProgressHandler getProgressHandler() {
        return progressHandler;
    }

    /**
     * Drives both the tab styling in initView and the class lookup in findFragment.
     */
    public enum FragmentType {
        DETAIL,//详情
        CATALOG,//视频目录
        COMMENT // 评论
    }

    private void trackShopCart(int totalPrice){
        // The displayed price is formatted from the computed total, while real_price is always
        // sent as 0.
        SensorsUtils.track("add_cart", new String[]{"product_major","product_subject","product_name","product_id","display_price","real_price"},
                new Object[]{DataUtil.getStrValue(()->dataDetail.getProfessionName()),
                DataUtil.getStrValue(()->dataDetail.getSubjectName()),
                DataUtil.getStrValue(()->dataDetail.getProductBind().getCourse_name()),
                DataUtil.getStrValue(()->String.valueOf(dataDetail.getProductBind().getId())),
                CommonUtil.getPriceText(totalPrice),0});
    }
    /**
     * The purchase path is chosen in order. A purchase state of 2 wins, then isActivation, and
     * anything else counts as a plain purchase.
     */
    public void trackClickBuy(int displayPrice,int settleAmount,boolean isActivation){
            SensorsUtils.track("click_buy", new String[]{"product_major","product_subject","product_name","product_id","display_price","real_price","settle_product_amount","buy_path_type"},
                new Object[]{DataUtil.getStrValue(()->dataDetail.getProfessionName()),
                DataUtil.getStrValue(()->dataDetail.getSubjectName()),
                DataUtil.getStrValue(()->dataDetail.getCourseName()),
                DataUtil.getStrValue(()->dataDetail.getProductId()),
                CommonUtil.getPriceText(displayPrice),0,settleAmount, DataUtil.getStrValue(()->{
                        if(dataDetail.getIsPurchased() == 2){
                                return "购买剩余课程";
                        }else if(isActivation){
                                return "付款激活";
                        }else{
                                return "立即购买";
                        }
                })});
    }
    public void trackStudy(int playTime,int videoId,String videoName){
        // Play time is divided by 60 and rounded up, so 61 gives 2, 60 gives 1 and 120 gives 2.
        Integer playTimeInt = DataUtil.getIntValue(()->Double.valueOf(Math.ceil(playTime/60f)).intValue());
        // is_first_watch reads the progress handler at send time and is true when no saved
        // progress above zero exists for videoId. The question and paper fields are sent as null
        // for video study.
        SensorsUtils.track("study", new String[]{"learning_action","use_time","product_major","product_subject","product_name","is_first_watch","class_name","teacher_name","catalog_first_name","catalog_second_name","video_name","question_name","testpaper_name"},
                 new Object[]{"看课",playTimeInt,
                DataUtil.getStrValue(()->dataDetail.getProfessionName()),
                DataUtil.getStrValue(()->dataDetail.getSubjectName()),
                DataUtil.getStrValue(()->dataDetail.getCourseName()),
                DataUtil.getBooleanValue(()->progressHandler.getProgress(videoId) <= 0),
                DataUtil.getStrValue(()->currentClassName),
                DataUtil.getStrValue(()->currentTeacherName),
                DataUtil.getStrValue(()->firstCatalogName),
                DataUtil.getStrValue(()->secondCatalogName),
                DataUtil.getStrValue(()->videoName),
                null,
                null}
        );
    }
}
