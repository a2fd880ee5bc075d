/*
 * Shows the product detail screen for courses, question banks and books (productType 1, 2 and 3),
 * combining a video player, tabbed fragments, a price header and a bottom action bar. Detail data
 * reaches handleData and the observed course-detail LiveData. handleData prepares the playback
 * lines and the side panel, while handleBottomLayout chooses which purchase, share, exchange or
 * comment buttons to build, and its helper builders return true when they take over the bar.
 * Playback goes through playVideo, which may rewrite or fetch the stream URL for the chosen line
 * before handing off to the base class; the chosen line and the fetched URLs are kept in static
 * fields shared by every instance. Question photos come from an image-pick helper whose results
 * are posted to an app-wide LiveData, and most taps must pass CommonUtil.checkBingWeiXinAndPhone
 * and are reported to analytics.
 */
package com.taltaro.module_course.ui.course.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.aliyun.vodplayerview.view.interfaces.LineAction;
import com.aliyun.vodplayerview.view.speed.SpeedView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.gyf.immersionbar.ImmersionBar;
import com.player.view.ViewStateCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.CommentEntity;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.AddQuestionPopupWindow;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.SharePopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.IncludeActivityDetailMainBlackBinding;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseBook;
import com.taltaro.module_course.http.course.CourseCrackShare;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailIntegral;
import com.taltaro.module_course.http.course.CourseDomain;
import com.taltaro.module_course.http.course.CourseShareActiveResult;
import com.taltaro.module_course.http.request.course.CourseShareActiveReq;
import com.taltaro.module_course.http.request.course.VideoHlsRep;
import com.taltaro.module_course.http.request.course.VideoHlsReq;
import com.taltaro.module_course.ui.crack.ShareCrackActivePopupWindow;
import com.taltaro.module_course.ui.crack.ShareCrackPopupWindow;
import com.taltaro.module_course.widget.BuyPopupWindow;
import com.taltaro.module_course.widget.IntegralBuyPopup;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Also serves as the buy popup's callback target, the photo picker's result listener and its
 * permission invoker, so those components call back into this activity.
 */
public class MainDetailActivity extends DetailBaseActivity implements BuyPopupWindow.BuyPopupWindowOperate, TakePhoto.TakeResultListener, InvokeListener {
    public static final String PAGE_TITLE = "课程播放";
    /**
     * Derived from the same path string that getScreenUrl returns.
     */
    public static final String PAGE_ID = CommonUtil.getPageId("0203/shop/detail/activity");
    /**
     * Copied from the launching intent in onCreate and used only by track(); null when the caller
     * passed no such extras.
     */
    private String sourcePageTitle, sourcePageId;
    /**
     * Created lazily by showPopup with the dataDetail present at that first call, then reused for
     * every later open.
     */
    private BuyPopupWindow popupWindow;
    /**
     * Entry source read from the "from" extra, defaulting to 2. handleBottomLayoutForCourse uses 2
     * for the cart icon and the add/buy pair, and 1 for the activation button and the study-notes
     * row.
     */
    private int from = 2;
    /**
     * Both bindings inflate the same side-panel layout. This copy sits beside the player and is
     * filled once playback starts; the scroll copy below is shown only until a video plays.
     */
    private IncludeActivityDetailMainBlackBinding blackVideoBinding;
    private IncludeActivityDetailMainBlackBinding blackScrollBinding;
    private NestedScrollView scrollView;
    /**
     * Largest minimum height applied to the fragment container so far. It only grows, so switching
     * to a shorter tab keeps the earlier minimum.
     */
    private int minHeight = 0;
    /**
     * Share data cached by handleActivityShare to skip the network call on later taps;
     * clearCourseCrackShare drops it so the next tap fetches it again.
     */
    private CourseCrackShare crackShare;
    private TakePhoto takePhoto;
    /**
     * Saved by invoke when the permission check has to wait, then handed back to PermissionManager
     * in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    /**
     * Process-wide cache of fetched stream URLs, keyed "lineIndex_videoId" by requestDomain.
     * Because the field is static, entries survive leaving and reopening the screen.
     */
    public static Map<String, VidLineEntity> vidLineMap = new HashMap<>();
    /**
     * Chosen playback line. It is static, so the choice carries over to the next detail screen;
     * initLineDomains re-resolves it against each new domain list using equals.
     */
    public static CourseDomain currentLineDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The photo helper is created and given the saved state before super.onCreate. This sets
        // the takePhoto field that takePhotoFromCamera and takePhotoFromGallery read directly.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_main);
        sourcePageTitle = getIntent().getStringExtra("sourcePageTitle");
        sourcePageId = getIntent().getStringExtra("sourcePageId");
        scrollView = findViewById(R.id.nestedScrollView);
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView textMenu = findViewById(R.id.text_menu);
        textMenu.setText("帮助");
        textMenu.setOnClickListener(v -> {
            // HELP_URL comes from the base class and is opened in the web view route.
            Routerfit.register(RouterApi.class).launchWebView(HELP_URL);
            SensorsUtils.trackKeyClick(getDefaultKeyClick("帮助").get());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        from = getIntent().getIntExtra("from", 2);
        bindServiceCompleted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the app-wide refreshPayPage event fires while this screen is observing, the
        // detail is requested again, so purchase state and buttons are rebuilt.
        GlobalInit.getAppVM().refreshPayPage.observe(this, aVoid -> {
            requestDetail();
        });
    }

    @Override
    protected void bindServiceCompleted() {
        super.bindServiceCompleted();
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        if (productType == 1) {
            setTitle("课程详情");
            fragmentList.add(new DetailFragment());
            fragmentList.add(new VideoCatalogFragment("课程详情"));
            fragmentList.add(new CommentFragment());
            detailViewModel.selectFragment(FragmentType.CATALOG);
        } else if (productType == 2) {
            setTitle("题库资料");
            fragmentList.add(new DetailFragment());
            fragmentList.add(new CommentFragment());
            detailViewModel.selectFragment(FragmentType.DETAIL);
        } else if (productType == 3) {
            setTitle("书籍资料");
            fragmentList.add(new DetailFragment());
            fragmentList.add(new CommentFragment());
            detailViewModel.selectFragment(FragmentType.DETAIL);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout videoLayout = findViewById(R.id.layout_video);
        LinearLayout videoBlackLayout = findViewById(R.id.layout_video_black);
        // Inflated with attachToParent false and then added explicitly; the scroll copy is
        // inserted at child index 1, so it follows the first existing child of that layout.
        blackVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.include_activity_detail_main_black, videoBlackLayout, false);
        videoBlackLayout.addView(blackVideoBinding.getRoot());
        LinearLayout scrollLayout = findViewById(R.id.layout_scroll);
        blackScrollBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.include_activity_detail_main_black, scrollLayout, false);
        scrollLayout.addView(blackScrollBinding.getRoot(), 1);
        // 中间视频部分
        playerView.init(this, 60000, videoLayout);
        // In full screen the status bar is reset to transparent, and on exit setStatusBarColor
        // restores it.
        playerView.setStateCallback(new ViewStateCallback() {
            @Override
            public void fullScreen() {
                ImmersionBar.with(MainDetailActivity.this)
                        .reset()
                        .transparentStatusBar()
                        .init();
            }

            @Override
            public void exitFullScreen() {
                setStatusBarColor();
            }
        });
        // Registers the header observer once; it then updates the header on every new course
        // detail.
        loadPriceView();

        // Floating hand-out button: it requires CommonUtil.checkBingWeiXinAndPhone to pass, then
        // opens customer service for the course subject. Before the detail loads it only records
        // the tap.
        findViewById(R.id.img_kefu_xuanfu).setOnClickListener(v -> {
            if (!CommonUtil.checkBingWeiXinAndPhone()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SensorsUtils.trackKeyClick(getDefaultKeyClick("领讲义（悬浮窗）").get());
            if (dataDetail != null) {
                Routerfit.register(RouterApi.class).launchKeFuActivity(dataDetail.getSubjectId(), 1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.img_kefu_xuanfu_close).setOnClickListener(v -> {
            findViewById(R.id.layout_xuanfu).setVisibility(View.GONE);
            // 关闭后该课程不再显示悬浮窗
            if (dataDetail != null) {
                // The key is "key_course_xuanfu_" plus the course id, e.g. key_course_xuanfu_42.
                // setTabSelection reads it with a default of true, so storing false hides the
                // float for this course only.
                KVUtils.put(String.format("%s_%s", "key_course_xuanfu", dataDetail.getId()), false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Latch that makes load-more fire once per arrival at the bottom; it clears only after
            // the view scrolls at least 80 px away again.
            boolean isBottom = false;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                BaseFragment baseFragment = findFragment(FragmentType.COMMENT);
                // Distance left to the bottom is content height minus viewport height minus scroll
                // offset. For example, 3000 - 1800 - 1150 = 50, which is under 80 and triggers
                // loading. A negative value is treated as not at the bottom.
                int h = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() - scrollY;
                if (h < 80 && h >= 0 && !isBottom) {
                    isBottom = true;
                    Timber.i("BOTTOM SCROLL");
                    // Acts only when the comment fragment exists and is visible and the view has
                    // actually scrolled, so a short page resting at offset 0 does not request more
                    // comments.
                    if (baseFragment != null && scrollY > 0) {
                        if (!isDestroyed()) {
                            if (baseFragment.isVisible()) {
                                CommentFragment commentFragment = (CommentFragment) baseFragment;
                                commentFragment.triggerLoadMore();
                                scrollView.stopNestedScroll();
                            }
                        }
                    }
                } else if (h >= 80 || h < 0) {
                    isBottom = false;
                }
            }
        });
        // Speed menu taps only feed analytics: 0.8x, 1.25x, 1.5x and 2.0x are tracked, and any
        // other item sends nothing.
        playerView.setOnMenuClick(new SpeedView.onMenuItemClickListener() {
            @Override
            public void onMenuClick(SpeedView.MenuItem menuItem) {
                if (menuItem == SpeedView.MenuItem.ZEROEIGHT) {
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("0.8倍").get());
                } else if (menuItem == SpeedView.MenuItem.OneQuartern) {
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("1.25倍").get());
                } else if (menuItem == SpeedView.MenuItem.OneHalf) {
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("1.5倍").get());
                } else if (menuItem == SpeedView.MenuItem.Twice) {
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("2.0倍").get());
                }
            }

            @Override
            public void onHide() {
            }
        });
    }

    /**
     * Writes into the shared title bar's text view from lib_common instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(com.taltaro.lib_common.R.id.title)).setText(title);
    }

    @Override
    public void setTabSelection(FragmentType fragmentType) {
        // 固定Fragment的最小高度
        FrameLayout fragmentLayout = findViewById(R.id.fragment);
        // getHeight is 0 before the container is laid out, so a call made before layout leaves
        // minHeight unchanged.
        int height = fragmentLayout.getHeight();
        if (height > minHeight) {
            // Tall content is capped. With a 2400 px screen and 130 dp = 390 px at density 3, the
            // minimum becomes 2010 px instead of the full content height.
            if (height > ScreenUtils.getScreenH()) {
                // 如果实际内容高度大于屏幕，只给屏幕高度减去130dp
                minHeight = ScreenUtils.getScreenH() - ScreenUtils.dip2px(130.0F);
            } else {
                minHeight = height;
            }
            fragmentLayout.setMinimumHeight(minHeight);
        }
        // The float shows only on the catalog tab, and only while the per-course flag is not
        // false. If dataDetail is still null, the exception is caught and logged and visibility
        // stays as it was.
        try {
            // 是否显示悬浮窗
            findViewById(R.id.layout_xuanfu).setVisibility(((boolean) KVUtils.get(String.format("%s_%s", "key_course_xuanfu", dataDetail.getId()), true))
                    && fragmentType == FragmentType.CATALOG ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            timber.log.Timber.e(e, "悬浮窗显示失败");
        }
        // The minimum height and the float are settled before the base class switches tabs.
        super.setTabSelection(fragmentType);
    }

    @Override
    protected void handleData(CourseDetail data) {
        // Prepares the line list and the currentLineDomain value that playVideo later reads.
        initLineDomains(data);
        // Hidden first, so a refreshed detail that is not an eligible book drops the choose row;
        // the book branch below shows it again.
        findViewById(R.id.layout_book_choose).setVisibility(View.GONE);
        // The scroll-area panel is filled only while no video is playing. Once playback starts,
        // playVideo hides it and fills the player-side copy instead.
        if (currentVideoPlayId == 0) {
            handleLayoutBlack(data, blackScrollBinding);
        }
        if (productType == 1) {
            // 课程
            progressHandler = new VideoProgressHandler(this, courseId);
            progressHandler.setPlayerView(playerView);
        } else if (productType == 3 && data.getIntegralExchange() == null) {
            // 书
            findViewById(R.id.layout_book_choose).setVisibility(View.VISIBLE);
            // 快递运费
            String price = CommonUtil.getPriceText(data.getFreight());
            TextView textFare = findViewById(R.id.text_fare);
            // A price text of "0" shows the free label; any other value shows the formatted
            // freight.
            textFare.setText(String.format("运费  快递运费：￥%s", "0".equals(price) ? "免费" : price));
            findViewById(R.id.layout_choose).setOnClickListener(v -> {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Opens the buy popup in mode 1, while the book's bottom buttons use mode 2.
                showPopup(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Each detail load sends one product_page_view event.
        track();
    }

    /**
     * Builds the playback line list for the player. It does nothing unless the detail exists, the
     * user meets isActiveCondition, the player exists and the server sent a domains list.
     */
    private void initLineDomains(CourseDetail data) {
        if (data == null) {
            return;
        }
        if (!isActiveCondition(data)) {
            return;
        }
        if (playerView == null) {
            return;
        }
        if (data.getDomains() == null) {
            return;
        }
        // An empty server list gets one type-1 entry with a fixed host, so the player menu then
        // offers the default line plus that one.
        if (data.getDomains().isEmpty()) {
            CourseDomain courseDomain = new CourseDomain();
            courseDomain.setT(1);
            courseDomain.setD("cdn.video-line.example");
            data.getDomains().add(courseDomain);
        }
        // Type -1 with an empty host marks the default line and is put at index 0; playVideo plays
        // the original URL for any type of 0 or below.
        CourseDomain lineDomain = new CourseDomain();
        lineDomain.setT(-1);
        lineDomain.setD("");
        data.getDomains().add(0, lineDomain);
        // On first use in the process, the default line is selected.
        if (currentLineDomain == null) {
            currentLineDomain = lineDomain;
        }
        // Matches the remembered line against the new list by equals. For example, if the earlier
        // choice equals the entry at index 2 here, index 2 is used; with no match the default at
        // index 0 is used.
        int index = ListUtil.findFirstIndex(data.getDomains(), courseDomain -> currentLineDomain.equals(courseDomain));
        if (index < 0) {
            index = 0;
        }
        currentLineDomain = data.getDomains().get(index);
        // Passes the player the full list and the selected index for its line menu.
        playerView.setLineDomains(ListUtil.map(data.getDomains(), courseDomain -> courseDomain), index);
    }

    /**
     * Fills one copy of the side panel, for courses only. The panel holds up to three entries:
     * asking a question, activity sharing and rating the current video.
     */
    private void handleLayoutBlack(CourseDetail data, IncludeActivityDetailMainBlackBinding blackBinding) {
        if (productType == 1) {
            // Three flags decide the panel: a solution config equal to 1, an active share
            // activity, and isActiveCondition(data, true).
            boolean isSolution = DataUtil.castInt(data.getSolutionConfig()) == 1;
            boolean isShowShare = isShowShare(data);
            boolean isStudyAfter = isActiveCondition(data, true);

            // When none of the three applies, the whole panel is hidden and nothing else is wired.
            blackBinding.layoutBlack.setVisibility(isShowShare || isSolution || isStudyAfter ? View.VISIBLE : View.GONE);
            if (blackBinding.layoutBlack.getVisibility() == View.GONE) {
                return;
            }
            // 视频页面的答疑入口
            if (isSolution) {
                blackBinding.layoutDayi.setVisibility(View.VISIBLE);
                // When the share entry is present, the question text label is dropped and only its
                // icon remains.
                if (isShowShare) {
                    blackBinding.textDayi.setVisibility(View.GONE);
                } else {
                    blackBinding.textDayi.setVisibility(View.VISIBLE);
                }
                View.OnClickListener onClick = v -> {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A question is tied to the playing video, so it is refused until
                    // currentVideoPlayId is positive.
                    if (currentVideoPlayId <= 0) {
                        T.show("请选择对应视频后提问");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("提问（小图标）", "").get());
                    // The solution service decides the outcome. With access the flow goes to
                    // goSolution; otherwise customer service for the given subject opens; an
                    // unselected subject does nothing here.
                    Routerfit.register(ServiceApi.class).getSolutionServiceProvider().execute(MainDetailActivity.this, new ISolutionServiceProvider.SolutionCallback() {
                        @Override
                        public void hasAccess() {
                            goSolution();
                        }

                        @Override
                        public void connectService(int subjectId) {
                            Routerfit.register(RouterApi.class).launchKeFuActivity(subjectId, 1);
                        }

                        @Override
                        public void unSelectSubject() {
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                };
                blackBinding.imageDayi.setOnClickListener(onClick);
                blackBinding.textDayi.setOnClickListener(onClick);
            } else {
                blackBinding.layoutDayi.setVisibility(View.GONE);
            }

            //视频页面的分享方法
            if (isShowShare) {
                blackBinding.layoutShare.setVisibility(View.VISIBLE);
                // The share message line appears only when the server sent a non-empty message,
                // and tapping it acts the same as tapping the icon.
                boolean hasShareMsg = CommonUtil.isNotEmptyStr(data.getActivityShareStatus().getShareMsg());
                blackBinding.textShareDesc.setVisibility(hasShareMsg ? View.VISIBLE : View.GONE);
                if (hasShareMsg) {
                    blackBinding.textShareDesc.setText(data.getActivityShareStatus().getShareMsg());
                }
                View.OnClickListener onClick = v -> {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("分享（小图标）", "").get());
                    handleActivityShare(data.getId(), data.getActivityShareStatus().getRankUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                };
                blackBinding.textShareDesc.setOnClickListener(onClick);
                blackBinding.imageShare.setOnClickListener(onClick);
            } else {
                blackBinding.layoutShare.setVisibility(View.GONE);
            }

            //视频页面的评论功能
            blackBinding.layoutVideoComment.setVisibility(isStudyAfter ? View.VISIBLE : View.GONE);
            blackBinding.layoutVideoComment.setOnClickListener(v -> {
                if (progressHandler == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!isActiveCondition(data, true)) {
                    T.show("请先购买");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (currentVideoPlayId <= 0) {
                    T.show("请选择对应视频后评分");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsUtils.trackKeyClick(getDefaultKeyClick("本节课程评分（小图标）", "").get());
                // A missing or non-positive limit is replaced by 3 on the detail object itself, so
                // later taps also see 3.
                if (data.getCommentLimit() == null || data.getCommentLimit() <= 0) {
                    data.setCommentLimit(3);
                }
                // Remaining ratings are the limit minus the count the progress handler keeps for
                // this video. For example, a limit of 3 with 3 earlier ratings leaves 0 and shows
                // the thank-you toast.
                int leftShowCount = data.getCommentLimit() - (progressHandler.getVideoCommentCount(currentVideoPlayId));
                if (leftShowCount <= 0) {
                    T.show(String.format("您已对该视频进行%s次评价，感谢", data.getCommentLimit()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PopupComment comment = new PopupComment(currentVideoPlayId, courseId, progressHandler.getProgress(currentVideoPlayId), currentTeacherId, currentClassId);
                comment.show(getSupportFragmentManager(), "");
                // Playback pauses while the rating sheet is open and restarts from its destroy
                // callback.
                if (playerView != null) {
                    playerView.pause();
                }
                comment.setDestoryCallback(() -> {
                    if (playerView != null) {
                        playerView.start();
                    }
                });
                comment.setCommentSuccessCallback(entity -> {
                    comment.dismiss();
                    // After a successful rating the sheet closes and the handler's per-video count
                    // is bumped, so the next limit check includes it.
                    progressHandler.setVideoCommentCount(currentVideoPlayId);
                    // The last property turns the video time string into whole minutes rounded up.
                    // For example, "125" gives 125 / 60 ≈ 2.08, reported as 3.
                    SensorsUtils.track("video_evaluation",
                            new String[]{"product_major", "product_subject", "product_name", "teacher", "class",
                                    "catalog_first_name", "catalog_second_name", "video_name", "rating_star", "evaluation_content", "evaluate_video_playback_time"},
                            new Object[]{DataUtil.getStrValue(() -> dataDetail.getProfessionName()),
                                    DataUtil.getStrValue(() -> dataDetail.getSubjectName()),
                                    DataUtil.getStrValue(() -> dataDetail.getCourseName()),
                                    DataUtil.getStrValue(() -> currentTeacherName),
                                    DataUtil.getStrValue(() -> currentClassName),
                                    DataUtil.getStrValue(() -> firstCatalogName),
                                    DataUtil.getStrValue(() -> secondCatalogName),
                                    DataUtil.getStrValue(() -> currentPlayVideoTitle),
                                    DataUtil.getIntValue(() -> DataUtil.castInt(entity.commentStar)),
                                    DataUtil.getStrValue(() -> entity.commentContent),
                                    DataUtil.getIntValue(() -> Double.valueOf(Math.ceil(Float.parseFloat(entity.videoTime) / 60)).intValue())
                            });
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * A share activity counts only when the server sets hasActivityShare to 1 and the loaded
     * dataDetail passes isActiveCondition(..., true).
     */
    private boolean isShowShare(CourseDetail data) {
        return data.getActivityShareStatus() != null
                && data.getActivityShareStatus().getHasActivityShare() == 1
                && isActiveCondition(dataDetail, true);
    }

    /**
     * Lets other code force handleActivityShare to fetch fresh share data on its next call.
     */
    public void clearCourseCrackShare() {
        crackShare = null;
    }

    /**
     * Shows the share popup from the cached crackShare when present. Otherwise it fetches the data
     * behind a progress dialog, caches a non-null result and then shows the popup; the request is
     * bound to this activity through autoDispose.
     */
    private void handleActivityShare(int id, String rankUrl) {
        if (crackShare != null) {
            new ShareCrackPopupWindow(MainDetailActivity.this, id, crackShare, rankUrl).show();
            return;
        }
        showProgressDialog();
        App.getRetrofit(ApiInterface.class).getCrackShare(id)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<CourseCrackShare>() {
                    @Override
                    public void onNext(CourseCrackShare data) {
                        // A null body shows nothing and leaves the cache empty.
                        if (data != null) {
                            crackShare = data;
                            new ShareCrackPopupWindow(MainDetailActivity.this, id, data, rankUrl).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        onComplete();
                        super.onError(e);
                    }
                });

    }

    /**
     * Opens the question form (type 4) for this course, subject and current video. A successful
     * post shows a reply-time dialog built from result.getDuration; a failure closes the form; the
     * form's photo buttons call the camera and gallery helpers here.
     */
    final void goSolution() {
        QuestionReqEntity reqEntity = new QuestionReqEntity("course", dataDetail.getSubjectId(), dataDetail.getId(), currentVideoPlayId);
        AddQuestionPopupWindow popupWindow = new AddQuestionPopupWindow(4, this, reqEntity);
        popupWindow.setPostQuestionCallBack(new AddQuestionPopupWindow.PostQuestionCallBack() {
            @Override
            public void success(AddSolutionResultEntity result, String title, String content) {
                // 提交成功，提示回复时长
                new MyAlertDialog(MainDetailActivity.this)
                        .setTitle("问题提交成功")
                        .setMessage(String.format("该问题将在%s小时内回复，请在“个人中心”-“我的答疑”里查看。", result.getDuration()))
                        .setCancelable(false)
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void failed() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setTakePhotoCallBack(new AddQuestionPopupWindow.TakePhotoCallBack() {
            @Override
            public void fromCamera() {
                takePhotoFromCamera();
            }

            @Override
            public void fromCapture() {
                takePhotoFromGallery();
            }
        });
        popupWindow.show();
    }

    /**
     * Header observer. Exchange products show the exchange count and the points price with no
     * original price; other products show the learner count, getPrice and the initial price struck
     * through.
     */
    private void loadPriceView() {
        detailViewModel.getCourseDetail().observe(this,
                data -> {
                    ((TextView) findViewById(R.id.text_title)).setText(data.getCourseName());
                    if (data.getIntegralExchange() != null) {
                        ((TextView) findViewById(R.id.text_people)).setText(String.format("%s人已兑换",
                                CommonUtil.getOverTenThousandText(DataUtil.castInt(data.getIntegralExchange().getStatistics()))));
                        ((TextView) findViewById(R.id.text_price)).setText(getScore(data.getIntegralExchange()));
                        ((TextView) findViewById(R.id.text_price_previous)).setVisibility(View.GONE);
                    } else {
                        ((TextView) findViewById(R.id.text_people)).setText(String.format("%s人学过",
                                CommonUtil.getOverTenThousandText(data.getStatistics())));
                        ((TextView) findViewById(R.id.text_price)).setText(getPrice(data));
                        TextView tvPricePrevious = findViewById(R.id.text_price_previous);
                        tvPricePrevious.setVisibility(View.VISIBLE);
                        tvPricePrevious.setText(MessageFormat.format("￥{0}", CommonUtil.getPriceText(data.getInitialPrice())));
                        // Strike-through is set on the paint, so invalidate forces a redraw that
                        // shows it.
                        tvPricePrevious.getPaint().setStrikeThruText(true);
                        tvPricePrevious.invalidate();
                    }
                });
    }

    /**
     * Formats the default exchange option. Money 0 gives "N积分"; otherwise the result is "N积分+M元",
     * with M from CommonUtil.getPriceText. Missing data gives an empty string.
     */
    public static String getScore(CourseDetailIntegral integral) {
        if (integral == null) {
            return "";
        }
        CourseDetailIntegral.ExchangeInfoBean info = getDefaultIntegral(integral);
        if (info == null) {
            return "";
        }
        if (info.getMoney() == 0) {
            return String.format("%s积分", info.getIntegral());
        }
        return String.format("%s积分+%s元", info.getIntegral(), CommonUtil.getPriceText(info.getMoney()));
    }

    /**
     * Starts from the detail price. For books with spec entries it takes the lowest spec price,
     * e.g. specs 3990 and 2590 give 2590 before formatting. A free product shows 免费 whatever its
     * price.
     */
    public static String getPrice(CourseDetail data) {
        int price = data.getPrice();
        if (data.getProductType() == 3 && data.getBookSpecific() != null) {
            price = Integer.MAX_VALUE;
            for (CourseBook bookSpecific : data.getBookSpecific()) {
                if (bookSpecific.getPrice() < price) {
                    price = bookSpecific.getPrice();
                }
            }
        }
        return data.getIsFree() == 1 ? "免费" : "￥" + CommonUtil.getPriceText(price);
    }

    /**
     * Picks the exchange option whose defaultShow is 1, else the first option, else null for a
     * missing or empty list.
     */
    public static CourseDetailIntegral.ExchangeInfoBean getDefaultIntegral(CourseDetailIntegral integral) {
        if (integral == null || integral.getExchangeInfo() == null) {
            return null;
        }
        int index = ListUtil.findFirstIndex(integral.getExchangeInfo(), i -> 1 == i.getDefaultShow());
        if (index != -1) {
            return integral.getExchangeInfo().get(index);
        }
        if (!integral.getExchangeInfo().isEmpty()) {
            return integral.getExchangeInfo().get(0);
        }
        return null;
    }

    @Override
    protected void handleBottomLayout(CourseDetail data) {
        super.handleBottomLayout(data);
        layoutBottom.setVisibility(View.VISIBLE);
        layoutBottom.findViewById(R.id.layout_kefu).setOnClickListener(v -> {
            Routerfit.register(RouterApi.class).launchKeFuActivity(dataDetail.getSubjectId(), 1);
            SensorsUtils.trackKeyClick(getDefaultKeyClick("客服").get());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bottomRight = layoutBottom.findViewById(R.id.layout_bottom_right);
        bottomRight.removeAllViews();
        // Exchange products take over the bar for books, and for other types when the user does
        // not meet isActiveCondition. With no usable option, nothing is added.
        if (data.getIntegralExchange() != null && (productType == 3 || !isActiveCondition(data))) {
            if (getDefaultIntegral(data.getIntegralExchange()) == null) {
                return;
            }
            // Status 1 offers the exchange button and status 2 a grey sold-out label; other
            // statuses add nothing, and every case returns afterwards.
            if (data.getIntegralExchange().getStatus() == 1) {
                TextView textOperateBi = createOperateBtn(bottomRight, "兑换", R.color.buttonBackground2);
                textOperateBi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new IntegralBuyPopup(data).show(getSupportFragmentManager(), "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (data.getIntegralExchange().getStatus() == 2) {
                createOperateBtn(bottomRight, "已兑完", R.color.buttonBackgroundGrey);
            }
            return;
        }
        // The rating button appears only for users who meet isActiveCondition and have not
        // commented yet.
        if (data.getIsComment() == 0 && isActiveCondition(data)) {
            TextView textOperateComment = createOperateBtn(bottomRight, "评价", R.color.buttonBackground);
            textOperateComment.setOnClickListener(v -> {
                SensorsUtils.trackKeyClick(getDefaultKeyClick("评价").get());
                CommentEntity entity = new CommentEntity();
                entity.setName(dataDetail.getCourseName());
                entity.setSubjectName(dataDetail.getSubjectName());
                entity.setPrice(dataDetail.getPrice());
                entity.setTradeNo(dataDetail.getTradeNo());
                entity.setCurrentClassId(currentClassId);
                entity.setCurrentTeacherId(currentTeacherId);
                Routerfit.register(RouterApi.class).launchCommentActivity(entity, new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Object result) {
                        // On success, the bar is rebuilt only if a child tagged 评价 is still
                        // present, and the comment list is reloaded for the course.
                        if (resultCode == Activity.RESULT_OK) {
                            View viewComment = null;
                            for (int i = 0; i < bottomRight.getChildCount(); i++) {
                                if ("评价".equals(bottomRight.getChildAt(i).getTag())) {
                                    viewComment = bottomRight.getChildAt(i);
                                }
                            }
                            if (viewComment != null) {
                                handleBottomLayout(data);
                            }
                            detailViewModel.queryComment(MainDetailActivity.this, courseId);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The plain share button needs hasShare 1, no generalize flag and isActiveCondition(data,
        // true). A course with an active share activity goes to the activity-share flow; anything
        // else opens the share popup, whose two targets pass 0 and 1 to shareWX.
        if (data.getHasShare() == 1 && data.getIsGeneralize() != 1 && isActiveCondition(data, true)) {
            TextView textOperateShare = createOperateBtn(bottomRight, "去分享", R.color.buttonBackground1);
            textOperateShare.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        return;
                    }
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("分享", "去分享").get());
                    boolean isShowShare = isShowShare(data);
                    if (productType == 1 && isShowShare) {
                        handleActivityShare(data.getId(), data.getActivityShareStatus().getRankUrl());
                    } else {
                        SharePopupWindow popupWindow = new SharePopupWindow(MainDetailActivity.this);
                        popupWindow.show();
                        View.OnClickListener onClickListener_wx = view -> {
                            shareWX(0, popupWindow);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        };
                        popupWindow.getWeixin().setOnClickListener(onClickListener_wx);
                        View.OnClickListener onClickListener_pyq = view -> {
                            shareWX(1, popupWindow);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        };
                        popupWindow.getWeixinPyq().setOnClickListener(onClickListener_pyq);
                    }
                }
            });
        }
        // The type-specific part adds to whatever was built above.
        if (productType == 1) {
            handleBottomLayoutForCourse(data);
        } else if (productType == 2) {
            handleBottomLayoutForQuestion(data);
        } else if (productType == 3) {
            handleBottomLayoutForBook(data);
        }
    }

    /**
     * Order matters here: the study-notes row, then a generalize button that ends the layout, then
     * the cart icon for from 2, then an activity-share pair that ends it, then the purchase
     * buttons.
     */
    private void handleBottomLayoutForCourse(CourseDetail data) {
        // The notes row needs from equal to 1 plus both a book title and a book URL.
        boolean isClassHaveBook = from == 1 && CommonUtil.isNotEmptyStr(data.getBookTitle(), data.getBookUrl());
        if (isClassHaveBook) {
            layoutBottom.findViewById(R.id.layout_learn).setVisibility(View.VISIBLE);
            layoutBottom.findViewById(R.id.layout_learn).setOnClickListener(v -> {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsUtils.trackKeyClick(getDefaultKeyClick("关联标题（学考要点）", "学考要点").get());
                Routerfit.register(RouterApi.class).launchWebView(data.getBookUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // heightLight is true when the notes row is shown, which gives the generalize button its
        // narrower width.
        if (buildGeneralize(data, isClassHaveBook)) {
            return;
        }
        if (from == 2) {
            View shopping = layoutBottom.findViewById(R.id.layout_shopping);
            shopping.setVisibility(View.VISIBLE);
            shopping.setOnClickListener(v -> {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                clearShoppingRedVew();
                Routerfit.register(RouterApi.class).launchShoppingCartActivity(dataDetail.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (buildActivityShare(data)) {
            return;
        }
        // Unpaid, non-free courses with from 2 replace the right-side buttons with the add-to-cart
        // and buy pair. With from 1 they get a single activation button that passes true to
        // payMoney, which only changes the tracking.
        if (from == 2 && data.getIsFree() != 1 && data.getIsPurchased() != 1) {
            layoutBottom.findViewById(R.id.layout_btn_shop).setVisibility(View.VISIBLE);
            bottomRight.setVisibility(View.GONE);
            layoutBottom.findViewById(R.id.text_shop_add).setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        return;
                    }
                    addShoppingCart();
                }
            });
            layoutBottom.findViewById(R.id.text_shop_buy).setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        return;
                    }
                    payMoney(false);
                }
            });
        } else if (from == 1 && data.getIsPurchased() != 1 && data.getIsFree() != 1) {
            TextView textOperateBuy = createOperateBtn(bottomRight, "付款激活", R.color.buttonBackground);
            textOperateBuy.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        return;
                    }
                    payMoney(true);
                }
            });
        }
    }

    /**
     * Same sequence as for courses, but without entry-source checks on the purchase pair:
     * generalize, the cart icon for from 2, activity share, then add-to-cart and buy for unpaid,
     * non-free items.
     */
    private void handleBottomLayoutForQuestion(CourseDetail data) {
        if (buildGeneralize(data, false)) {
            return;
        }
        if (from == 2) {
            View shopping = layoutBottom.findViewById(R.id.layout_shopping);
            shopping.setVisibility(View.VISIBLE);
            shopping.setOnClickListener(v -> {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                clearShoppingRedVew();
                Routerfit.register(RouterApi.class).launchShoppingCartActivity(dataDetail.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (buildActivityShare(data)) {
            return;
        }
        if (data.getIsFree() != 1 && data.getIsPurchased() != 1) {
            layoutBottom.findViewById(R.id.layout_btn_shop).setVisibility(View.VISIBLE);
            bottomRight.setVisibility(View.GONE);
            layoutBottom.findViewById(R.id.text_shop_add).setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        return;
                    }
                    addShoppingCart();
                }
            });
            layoutBottom.findViewById(R.id.text_shop_buy).setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (!CommonUtil.checkBingWeiXinAndPhone()) {
                        return;
                    }
                    payMoney(false);
                }
            });
        }
    }

    /**
     * Books always show the cart icon. Unless an activity share takes over, both bottom buttons
     * open the buy popup in mode 2 instead of adding to the cart directly.
     */
    protected void handleBottomLayoutForBook(CourseDetail data) {
        super.handleBottomLayout(data);
        View shopping = layoutBottom.findViewById(R.id.layout_shopping);
        shopping.setVisibility(View.VISIBLE);
        shopping.setOnClickListener(v -> {
            if (!CommonUtil.checkBingWeiXinAndPhone()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            clearShoppingRedVew();
            Routerfit.register(RouterApi.class).launchShoppingCartActivity(dataDetail.getId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (buildActivityShare(data)) {
            return;
        }
        layoutBottom.findViewById(R.id.layout_btn_shop).setVisibility(View.VISIBLE);
        bottomRight.setVisibility(View.GONE);
        layoutBottom.findViewById(R.id.text_shop_add).setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    return;
                }
                showPopup(2);
            }
        });
        layoutBottom.findViewById(R.id.text_shop_buy).setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    return;
                }
                showPopup(2);
            }
        });
    }

    /**
     * Builds a two-button share-or-buy pair for users who do not meet isActiveCondition(data,
     * true), while the server offers a share-to-unlock activity the user has not yet drawn.
     * Returns true when it built the pair.
     */
    private boolean buildActivityShare(CourseDetail data) {
        if (!isActiveCondition(data, true) && data.getActivityShareStatus() != null
                && data.getActivityShareStatus().getIsShareGive() == 1
                && data.getActivityShareStatus().getIsDrawCourse() != 1) {
            // For example, a target of 5 gives "分享5人免费开通"; once the user has shared, a second line
            // adds the claimed count, such as "(已有2人领取)".
            String btnText1 = String.format("分享%s人免费开通", data.getActivityShareStatus().getShareTargetNum());
            if (data.getActivityShareStatus().getIsShare() == 1) {
                // 已参与分享时附带已领取人数
                btnText1 = btnText1 + String.format("\n(已有%s人领取)", data.getActivityShareStatus().getShareUserNum());
            }
            TextView textOperateShare = createOperateBtn(bottomRight, btnText1, R.color.backgroundCrackBtn1, R.color.white, 14);
            textOperateShare.setOnClickListener(v -> {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Below the target, the tap opens the share flow for the activity's course. At or
                // above it, the tap claims the reward through shareActive.
                if (data.getActivityShareStatus().getShareUserNum() < data.getActivityShareStatus().getShareTargetNum()) {
                    handleActivityShare(DataUtil.castInt(data.getActivityShareStatus().getCourseId()), data.getActivityShareStatus().getRankUrl());
                } else {
                    CourseShareActiveReq req = new CourseShareActiveReq();
                    req.courseId = data.getId();
                    showProgressDialog();
                    App.getRetrofit(ApiInterface.class).shareActive(req)
                            .compose(RxUtils.httpResponseTransformer())
                            .subscribe(new CommonObserver<CourseShareActiveResult>() {
                                @Override
                                public void onNext(CourseShareActiveResult courseShareActiveResult) {
                                    // After a successful claim the detail is requested again, so
                                    // the bar reflects the new state, and the activation popup is
                                    // shown.
                                    requestDetail();
                                    new ShareCrackActivePopupWindow(MainDetailActivity.this,
                                            2,
                                            DataUtil.castInt(data.getActivityShareStatus().getCourseId()),
                                            data.getActivityShareStatus().getIsShareRank(),
                                            data.getActivityShareStatus().getRankUrl()).show();
                                }

                                @Override
                                protected void onError(ApiException e) {
                                    super.onError(e);
                                    T.show("领取失败");
                                    onComplete();
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    dismissProgressDialog();
                                }
                            });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The second button shows getPrice followed by 单独购买 and goes straight to
            // payMoney(false).
            TextView textOperateBi = createOperateBtn(bottomRight, String.format("%s\n单独购买", getPrice(data))
                    , R.color.backgroundCrackBtn, R.color.textCrackShare4, 14);
            textOperateBi.setOnClickListener(v -> {
                if (!CommonUtil.checkBingWeiXinAndPhone()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                payMoney(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return true;
        }
        return false;
    }

    /**
     * Adds the generalize button for users who meet isActiveCondition when the server sets the
     * flag and sends a non-empty title. Returns true so callers stop building.
     */
    private boolean buildGeneralize(CourseDetail data, boolean heightLight) {
        if (data.getIsGeneralize() == 1
                && CommonUtil.isNotEmptyStr(data.getGeneralizeTitle())
                && isActiveCondition(data)) {
            int width1 = 245;
            int width2 = 170;
            int width3 = 135;
            // Width depends on the bar's state: an empty bar gives 245, otherwise 170, or 135 when
            // heightLight is true. For example, a bar that already holds the rating button while
            // the notes row is shown gives 135.
            int width = bottomRight.getChildCount() == 0 ? width1 : !heightLight ? width2 : width3;
            TextView textOperateShare = createOperateIcButton(bottomRight, DataUtil.castString(data.getGeneralizeTitle()), R.mipmap.tuiguang_hongbao,
                    R.color.generalizeBtnBg, R.color.colorWhite, 15, width);
            textOperateShare.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Routerfit.register(RouterApi.class).launchGeneralizeShareActivity(data.getId());
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("推广有赏", DataUtil.castString(data.getGeneralizeTitle())).get());
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Builds a one-item order (quantity 1, product type 2) from dataDetail's price, name and
     * product id and opens order confirmation. isOnlyActive only changes the tracked click.
     */
    private void payMoney(boolean isOnlyActive) {
        ArrayList<ShopInfo> shopList = new ArrayList<>();

        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setPrice(dataDetail.getPrice());
        shopInfo.setProductNum(1);
        shopInfo.setProductType(2);
        shopInfo.setName(dataDetail.getCourseName());
        shopInfo.setProductId(dataDetail.getProductId());
        shopList.add(shopInfo);

        Routerfit.register(RouterApi.class).launchShopOrderConfirm(shopList, false);
        trackClickBuy(dataDetail.getPrice(), 1, isOnlyActive);
    }

    /**
     * The popup is built on first use with the current dataDetail and reused afterwards.
     */
    private void showPopup(int buyType) {
        if (popupWindow == null) {
            popupWindow = new BuyPopupWindow(this, dataDetail);
        }
        popupWindow.show(buyType);
    }

    /**
     * Callback from BuyPopupWindow that writes the chosen option into the choose row.
     */
    @Override
    public void setTextChoose(String chooseText) {
        ((TextView) findViewById(R.id.text_choose)).setText(String.format("已选择  %s", chooseText));
    }

    /**
     * Fills the player-side panel while it is hidden and hides the scroll copy, then chooses the
     * URL by current line. Type 0 or below plays it as given; type 1 swaps the host of a non-empty
     * URL; type 2 fetches a URL through requestDomain; a vid-only video fetches one for any
     * positive type.
     */
    @Override
    public void playVideo(String title, String url, String vid, int videoId, boolean isTrack, Consumer<Boolean> onPlayCallback) {
        if (blackVideoBinding != null && blackVideoBinding.layoutBlack.getVisibility() != View.VISIBLE) {
            handleLayoutBlack(dataDetail, blackVideoBinding);
        }
        if (blackScrollBinding != null) {
            blackScrollBinding.layoutBlack.setVisibility(View.GONE);
        }
        // When no line has been chosen in this process, the video plays as given.
        if (currentLineDomain != null) {
            if (currentLineDomain.getT() <= 0) {
                playVideoSuper(title, url, vid, videoId, isTrack, onPlayCallback);
            } else if (!CommonUtil.isEmptyStr(url)) {
                if (currentLineDomain.getT() == 1) {
                    // CommonUtil.replaceDomain puts the line's domain into the URL's host part.
                    playVideoSuper(title, CommonUtil.replaceDomain(url, currentLineDomain.getD()), vid, videoId, isTrack, onPlayCallback);
                } else if (currentLineDomain.getT() == 2) {
                    // An empty fetch result falls back to the original URL, so playback still
                    // starts.
                    requestDomain(videoId, url1 -> {
                        if (CommonUtil.isEmptyStr(url1)) {
                            Timber.e("切换线路失败，使用默认播放");
                            // 切换线路失败，使用默认播放
                            playVideoSuper(title, url, vid, videoId, isTrack, onPlayCallback);
                        } else {
                            playVideoSuper(title, url1, vid, videoId, isTrack, onPlayCallback);
                        }
                    });
                } else {
                    Timber.e("异常情况，使用默认播放");
                    playVideoSuper(title, url, vid, videoId, isTrack, onPlayCallback);
                }
            } else if (!CommonUtil.isEmptyStr(vid)) {
                requestDomain(videoId, url1 -> {
                    if (CommonUtil.isEmptyStr(url1)) {
                        Timber.e("切换线路失败，使用默认播放");
                        // 切换线路失败，使用默认播放
                        playVideoSuper(title, url, vid, videoId, isTrack, onPlayCallback);
                    } else {
                        playVideoSuper(title, url1, vid, videoId, isTrack, onPlayCallback);
                    }
                });
            }
        } else {
            playVideoSuper(title, url, vid, videoId, isTrack, onPlayCallback);
        }
        // Registered again on each play, so the listener captures this video's arguments. Picking
        // a line stores it, updates the player menu and replays the same video without the play
        // callback.
        playerView.setLineClickListener(new LineAction() {
            @Override
            public void click(Object object, int index) {
                if (object instanceof CourseDomain) {
                    currentLineDomain = (CourseDomain) object;
                    if (playerView != null) {
                        playerView.updateLineDomains(currentLineDomain);
                    }
                    playVideo(title, url, vid, videoId, isTrack, null);
                }
            }
        });
    }

    /**
     * Plays through the base class directly, skipping this class's line handling.
     */
    public void playVideoSuper(String title, String url, String vid, int videoId, boolean isTrack, Consumer<Boolean> onPlayCallback) {
        super.playVideo(title, url, vid, videoId, isTrack, onPlayCallback);
    }

    /**
     * Returns a stream URL for the current line and video, taken from the static cache or from the
     * server, and passes it to done. Failures pass an empty string so callers fall back.
     */
    public void requestDomain(int videoId, Consumer<String> done) {
        int index = ListUtil.findFirstIndex(dataDetail.getDomains(), courseDomain -> currentLineDomain.equals(courseDomain));
        String tag = String.format("%s_%s", index, videoId);
        VidLineEntity lineEntity = vidLineMap.get(tag);
        // A cached non-empty URL is reused while the current timestamp is less than 30 * 60 past
        // the entry's stored time, which skips both the request and the progress dialog.
        if (lineEntity != null && TimeUtil.getTimestamp() - lineEntity.time < 30 * 60 &&
                !CommonUtil.isEmptyStr(lineEntity.hls)) {
            if (done != null) {
                done.accept(lineEntity.hls);
            }
            return;
        }
        String tt = String.valueOf(TimeUtil.getTimestamp());
        // The request is signed with an MD5 of the timestamp string, the course id and the video
        // id concatenated in that order; the same timestamp string is sent with it.
        String sign = CommonUtil.md5(tt + dataDetail.getId() + videoId);
        VideoHlsReq req = new VideoHlsReq();
        req.setCourseId(String.valueOf(dataDetail.getId()));
        req.setVideoId(String.valueOf(videoId));
        // Sent as the list index plus one, e.g. index 2 becomes 3.
        req.setLineId(index + 1);
        showProgressDialog();
        App.getRetrofit(ApiInterface.class)
                .getVideoHls(tt, sign, req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<VideoHlsRep>() {
                    @Override
                    public void onNext(VideoHlsRep videoHlsRep) {
                        dismissProgressDialog();
                        try {
                            // 两次Base64解码得到播放地址
                            String token = new String(Base64.decode(videoHlsRep.getToken().getBytes("UTF-8"), Base64.DEFAULT));
                            String url = new String(Base64.decode(token.getBytes("UTF-8"), Base64.DEFAULT));
                            // Only successfully decoded URLs are cached.
                            vidLineMap.put(tag, new VidLineEntity(url));
                            if (done != null) {
                                done.accept(url);
                            }
                        } catch (Exception e) {
                            // Decoding errors, including a null token, reach the caller as an
                            // empty string.
                            Timber.w("解密hls失败，使用默认播放");
                            if (done != null) {
                                done.accept("");
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Dismissed here as well as in onNext, so the dialog closes on either
                        // outcome.
                        dismissProgressDialog();
                        Timber.w("获取hls失败，使用默认播放");
                        if (done != null) {
                            done.accept("");
                        }
                    }
                });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Page-level analytics properties come from the page title.
        return SensorsUtils.trackSubject(MainDetailActivity.PAGE_TITLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The photo helper saves its state along with the activity, matching the hand-off in
        // onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the photo helper first, so camera and gallery picks reach takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the permission result and lets PermissionManager resume the invocation that
        // invoke saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Back steps through states. It leaves full screen first; leaves directly when the detail sets
     * doubleClick to 0; otherwise lets the catalog fragment consume back, scrolling to the top
     * when a video is playing; only then does it leave.
     */
    @Override
    public void onBackPressed() {
        if (playerView != null && playerView.getScreenMode() == AliyunScreenMode.Full) {
            playerView.changeScreenMode(AliyunScreenMode.Small);
            return;
        } else if (dataDetail != null && dataDetail.getDoubleClick() != null && dataDetail.getDoubleClick() == 0) {
            super.onBackPressed();
            return;
        }
        int index = ListUtil.findFirstIndex(fragmentList, baseFragment -> baseFragment instanceof VideoCatalogFragment);
        if (index != -1) {
            // A true result from clickBack means the fragment handled the press.
            if (((VideoCatalogFragment) fragmentList.get(index)).clickBack()) {
                if (currentVideoPlayId > 0) {
                    scrollView.scrollTo(0, 0);
                }
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void takeSuccess(TResult result) {
        // 通过全局事件分发拍照结果
        GlobalInit.getAppVM().takePhotoResult.postValue(result);
    }

    /**
     * Failures and cancels are ignored, so only successful picks reach the app-wide listeners.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Lazily wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler, so photo actions pass
     * through invoke for permission checks. The compression config is applied again on every call.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

        }
        compressConfig(takePhoto);
        return takePhoto;
    }

    private void compressConfig(TakePhoto takePhoto) {
        // Luban compression with a size cap of 300 * 1024 = 307200 bytes. Raw files are not kept,
        // and the false passed to onEnableCompress turns off the compression progress dialog.
        LubanOptions options = new LubanOptions.Builder().setMaxSize(300 * 1024).create();
        CompressConfig config = CompressConfig.ofLuban(options);
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Called by the proxy before photo actions. When permissions must first be requested, the
     * parameter is kept for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 拍照获取图片
     */
    public void takePhotoFromCamera() {
        //定义输出图片接收地址
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        //确保文件夹路径存在
        if (!file.getParentFile().exists()) {
            // Creates the temp folder under external storage when it is absent, before the camera
            // writes the timestamp-named jpg there.
            file.getParentFile().mkdirs();
        }
        // The camera receives a file Uri for the target jpg.
        Uri imageUri = Uri.fromFile(file);
        //拍照
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 从相册中获取图片
     */
    public void takePhotoFromGallery() {
        takePhoto.onPickFromGallery();
    }

    /**
     * Sends the page view with profession and subject names looked up from the subject id (empty
     * strings when not found), plus the source page values from the intent.
     */
    public void track() {
        SensorsUtils.track("product_page_view",
                new String[]{"product_major", "product_subject", "product_name", "product_id", "source_page_subject", "source_page_id"},
                new Object[]{
                        DataUtil.getStrValue(() -> {
                            IdNameEntity professionEntity = ProfessionUtils.getProfessionIdBySubjectId(dataDetail.getSubjectId());
                            if (professionEntity == null) {
                                return "";
                            }
                            return professionEntity.getName();
                        }),
                        DataUtil.getStrValue(() -> {
                            IdNameEntity subjectEntity = ProfessionUtils.getSubjectById(dataDetail.getSubjectId());
                            if (subjectEntity == null) {
                                return "";
                            }
                            return subjectEntity.getName();
                        }),
                        DataUtil.getStrValue(() -> dataDetail.getCourseName()),
                        DataUtil.getStrValue(() -> dataDetail.getProductId()),
                        sourcePageTitle,
                        sourcePageId});
    }

    /**
     * Builds the common key-click properties. Name lookups resolve to empty strings when the
     * subject is unknown, and callers send the map with SensorsUtils.trackKeyClick after calling
     * get().
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        return new MapBuilder<String, Object>()
                .put("subject", MainDetailActivity.PAGE_TITLE)
                .put("product_major", DataUtil.getStrValue(() -> {
                    IdNameEntity professionEntity = ProfessionUtils.getProfessionIdBySubjectId(dataDetail.getSubjectId());
                    if (professionEntity == null) {
                        return "";
                    }
                    return professionEntity.getName();
                }))
                .put("product_subject", DataUtil.getStrValue(() -> {
                    IdNameEntity subjectEntity = ProfessionUtils.getSubjectById(dataDetail.getSubjectId());
                    if (subjectEntity == null) {
                        return "";
                    }
                    return subjectEntity.getName();
                }))
                .put("catalog_first_name", firstCatalogName, true)
                .put("product_name", DataUtil.getStrValue(() -> dataDetail.getCourseName()))
                .put("teacher", currentTeacherName, true)
                .put("class", currentClassName, true)
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }

    /**
     * Uses the same text for key_name and key_content.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyNameAndKeyContent) {
        return getDefaultKeyClick(keyNameAndKeyContent, keyNameAndKeyContent);
    }

    /**
     * Same path string that PAGE_ID is derived from.
     */
    @Override
    public String getScreenUrl() {
        return "0203/shop/detail/activity";
    }
}
