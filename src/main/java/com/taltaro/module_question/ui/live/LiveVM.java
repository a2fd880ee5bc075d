/*
 * Drives a live-lesson screen: it loads the lesson details for one live id, works out whether the
 * viewer owns the lesson and which phase it is in, and tells the bound activity which tabs,
 * buttons, player and popups to show. Share taps fetch share content from the server, load a
 * thumbnail off the main thread and send a WeChat request. A successful send reports back to the
 * server, then either reloads the details or shows a booking dialog. The flags isAble, isFetchData
 * and isShowYuyueDialog let that follow-up wait until onResume when the page is not in front.
 */
package com.taltaro.module_question.ui.live;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.player.view.AliyunVideoSource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_common.view.SharePopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.entity.LiveShare;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;
import com.taltaro.module_question.view.PopupLiveRemindNotify;
import com.taltaro.module_question.view.PopupLiveShare;
import com.taltaro.module_question.view.PopupLiveYuYue;
import com.taltaro.module_question.view.ShareTextPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import timber.log.Timber;

public class LiveVM extends BaseViewModel<LiveActivity> {

    /**
     * The WeChat API is created and registered before the first fetch because every share path
     * later calls api.sendReq and relies on it being set.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, CommonConstant.WEIXIN_APP_ID, true);

        // 将该app注册到微信
        api.registerApp(CommonConstant.WEIXIN_APP_ID);

        fetchDetailsData();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Deferred work runs here: a booking dialog or a reload that was requested while the page
        // was paused is done once it is in front again.
        super.onResume(owner);
        isAble = true;
        if (isShowYuyueDialog) {
            showYuYueDialog();
        }
        if (isFetchData){
            fetchDetailsData();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Clearing isAble makes the delayed share callbacks set flags for onResume instead of
        // opening dialogs or fetching while the page is hidden.
        super.onPause(owner);
        isAble = false;
    }

    /**
     * The five phase codes stored in liveState; handlerDetailData picks exactly one on each load
     * and the share and button logic branch on it.
     */
    public final static int LIVE_STATE_BEFORE = 0;
    public final static int LIVE_STATE_IN = 1;
    public final static int LIVE_STATE_AFTER = 2;
    public final static int LIVE_STATE_UNSTART = 3;
    public final static int LIVE_STATE_DROP = 4;
    /**
     * 直播开始状态
     */
    int liveState;
    /**
     * Sent with every request in this class: details, booking, cancelling, share content and share
     * marking.
     */
    private String live_id;
    private IWXAPI api;
    /*当前是否支持分享*/
    private boolean isSupportShare = false;
    /*当前页面激活状态*/
    public boolean isAble = false;
    /*是否需要显示预约dialog*/
    boolean isShowYuyueDialog = false;
    /*下次显示界面应该获取数据*/
    boolean isFetchData = false;
    /* ********* View Properties ***********/
    public ObservableField<String> hotNum = new ObservableField<>("热度0");
    public ObservableField<String> coverUrl = new ObservableField<>();

    boolean isBuyed;
    int course_id;
    /*是否已经预约了*/
    boolean hasSubscribe;
    /**
     * Boxed because the server's is_subscribe may be null; hasSubscribe records whether a value
     * came back at all.
     */
    Boolean isSubscribe;

    public LiveVM(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Does nothing until handlerDetailData has set isSupportShare from has_share; shares sent from
     * here report no result, so nothing is marked or reloaded.
     */
    public BindingCommand<View> shareLive = new BindingCommand<>(view -> {
        if (!isSupportShare) return;
        bindView.share.setVisibility(View.VISIBLE);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this.activity);
        sharePopupWindow.show();
        sharePopupWindow.getWeixin().setOnClickListener(v -> {
            shareWX(0, sharePopupWindow);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sharePopupWindow.getWeixinPyq().setOnClickListener(v -> {
            shareWX(1, sharePopupWindow);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    });

    /**
     * The result handler reloads the details only when the lesson is live; in any other phase a
     * successful send leads to the booking dialog instead.
     */
    public BindingCommand<View> shareBtn = new BindingCommand<>(view -> {
        ShareTextPopupWindow shareTextPopupWindow = new ShareTextPopupWindow(this.activity);
        shareTextPopupWindow.show();
        Consumer<Boolean> isDone = getShareResultHandle(liveState == LIVE_STATE_IN);
        shareTextPopupWindow.getWeixin().setOnClickListener(v -> {
            shareWX(0, shareTextPopupWindow, isDone);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareTextPopupWindow.getWeixinPyq().setOnClickListener(v -> {
            shareWX(1, shareTextPopupWindow, isDone);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        SensorsUtils.trackKeyClick(getDefaultKeyClick("分享好友", "月考直播分享好友").get());
    });

    /**
     * Same popup as shareLive but with no isSupportShare check and no result handler, so a send is
     * never reported back to the server.
     */
    public BindingCommand<View> shareBtn1 = new BindingCommand<>(view -> {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this.activity);
        sharePopupWindow.show();
        sharePopupWindow.getWeixin().setOnClickListener(v -> {
            shareWX(0, sharePopupWindow);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sharePopupWindow.getWeixinPyq().setOnClickListener(v -> {
            shareWX(1, sharePopupWindow);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        SensorsUtils.trackKeyClick(getDefaultKeyClick("添加提醒", "月考直播添加提醒").get());
    });

    public BindingCommand<View> addRemind = new BindingCommand<>(view -> {
        // With notifications enabled only a toast is shown; otherwise a popup offers to open the
        // system notification settings.
        if (CommonUtil.isNotifyPermissionOpen(bindView)) {
            T.show("添加成功，直播开始前10分钟将提醒");
        } else {
            PopupLiveRemindNotify popupLiveRemindNotify = new PopupLiveRemindNotify();
            popupLiveRemindNotify.show(bindView.getSupportFragmentManager(), "");
            popupLiveRemindNotify.setOkListener(() -> {
                CommonUtil.openNotifyPermissionSetting(bindView);
            });
        }

        SensorsUtils.trackKeyClick(getDefaultKeyClick("分享一人免费看直播", "月考直播分享一人免费看直播").get());
    });

    public BindingCommand<View> connectService = new BindingCommand<>(view -> Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 1));

    public ObservableField<String> textBtn = new ObservableField<>("付款激活");

    /**
     * Chooses the action by comparing the button's current label text, so any label set elsewhere
     * must match one of these strings exactly; an unknown label does nothing.
     */
    public BindingCommand<View> clickBottomBtn = new BindingCommand<>(view -> {
        if (TextUtils.equals("付款激活", textBtn.get())) {
            Routerfit.register(RouterApi.class).launchShopDetailActivity(course_id, 2, "直播间", CommonUtil.getPageId(bindView.getScreenUrl()));
        } else if (TextUtils.equals("已开通", textBtn.get())) {
            /*已开通时不做处理*/
        } else if (TextUtils.equals("预约直播", textBtn.get())) {
            // Booking: on success the activity is told through subscribeSuccess; failures are left
            // to CommonObserver.
            App.getRetrofit(QuestionApi.class).subscribeLiveCourse(live_id)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(activity))
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            T.show("预约成功");
                            bindView.subscribeSuccess();
                        }
                    });
        } else if (TextUtils.equals("付费开通", textBtn.get())) {
            // Same shop route as the first branch; here course_id goes through DataUtil.castInt
            // first.
            Routerfit.register(RouterApi.class).launchShopDetailActivity(DataUtil.castInt(course_id), 2, "直播间", CommonUtil.getPageId(bindView.getScreenUrl()));

        } else if (TextUtils.equals("取消预约", textBtn.get())) {
            // Cancelling a booking mirrors the booking call and ends in unSubscribeSuccess.
            App.getRetrofit(QuestionApi.class).unSubscribeLiveCourse(live_id)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(activity))
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            T.show("已取消预约");
                            bindView.unSubscribeSuccess();
                        }
                    });
        }
    });

    /**
     * The flag is cleared before the request so a deferred reload is consumed once, even if this
     * request then fails.
     */
    final void fetchDetailsData() {
        isFetchData = false;
        App.getRetrofit(QuestionApi.class).fetchLiveVideoDetails(live_id, "app", "android")
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<LiveVideoDetailsEntity>() {
                    @Override
                    public void onNext(LiveVideoDetailsEntity data) {
                        // Stored before handling so the share result handler sees that details
                        // exist.
                        LiveVM.this.data = data;
                        handlerDetailData(data);
                    }
                });
    }

    /**
     * Latest details from the server; stays null until the first fetch succeeds, and the share
     * result handler stops early while it is null.
     */
    LiveVideoDetailsEntity data;

    /**
     * Order matters: isBuyed must be settled before the tab choice, and liveState before the share
     * and button branches. Example: is_free 0, is_purchased 1, is_share 1, share_num 0 gives
     * isBuyed true, then false, because for share lessons share_num alone decides.
     */
    private void handlerDetailData(LiveVideoDetailsEntity data) {
        course_id = Integer.valueOf(data.getCourse_id());
        hotNum.set("热度" + data.getSubscribe_count());
        this.data = data;
        /*封面地址*/
        coverUrl.set(CommonUtil.getImageUrl(data.getLive_cover_url()));
        Timber.i("直播的封面图：%s", CommonUtil.getImageUrl(data.getLive_cover_url()));
        /*是否购买了直播课*/
        if (data.getIs_free() == 0 && data.getIs_purchased() == 0) {
            isBuyed = false;
        } else {
            isBuyed = true;
        }
        if (data.getIs_share() == 1) {
            if (data.getShare_num() > 0) isBuyed = true;
            else isBuyed = false;
        }
        /*是否有聊天标签*/
        if (data.getAuth_chatroom() != null && isBuyed && data.getCurrent_time() < data.getEnd_time() && data.getChat_status() == 1
                && !((data.getCurrent_time() >= data.getBegin_time() && data.getPlay_status() == 2))) {
            bindView.addThreeTabs(data.getProduct_binds(), data.getDescription(), data.getAuth_chatroom());
        } else {
            bindView.addTwoTabs(data.getProduct_binds(), data.getDescription());
        }
        // Example: begin 1000, current 400 and play_status 0 gives LIVE_STATE_BEFORE and a
        // countdown of 600; with play_status 1 the stream has already started early and is treated
        // as live.
        if (data.getCurrent_time() < data.getBegin_time()) {
            /*直播开始之前*/
            if (data.getPlay_status() == 1) {
                /*直播中*/
                liveState = LIVE_STATE_IN;
                bindView.setTitle("直播中");
                /*如果购买了课程可以播放直播*/
                if (isBuyed) {
                    playLive(data);
                }
            } else {
                liveState = LIVE_STATE_BEFORE;
                bindView.setTitle("直播间");
                bindView.showTimeDown(data.getBegin_time() - data.getCurrent_time());
            }
        } else if (data.getCurrent_time() < data.getEnd_time()) {
            /*直播中*/
            liveState = LIVE_STATE_IN;
            bindView.setTitle("直播中");
            if (data.getPlay_status() == 0) {
                liveState = LIVE_STATE_UNSTART;
                /*老师未开始播放视频*/
                bindView.showLiveUnStart();
            } else if (data.getPlay_status() == 2) {
                liveState = LIVE_STATE_DROP;
                /*直播中断*/
                bindView.showLiveDrop();
                bindView.showControl();
            }
            if (isBuyed) {
                /*如果购买了课程可以播放直播*/
                playLive(data);
            }
        } else {
            // At or after end_time only a recorded video can be shown; an empty video_url means
            // there is no replay.
            liveState = LIVE_STATE_AFTER;
            /*直播后*/
            bindView.setTitle("直播回放");
            if (TextUtils.isEmpty(data.getVideo_url())) {
                /*没有回放视频*/
                bindView.showNoPlaybackVideo();
            } else {
                // playPlayBack only prepares the player and source; the controller receives the
                // source to start playback.
                bindView.showPlayBackController(playPlayBack(data));
            }
        }

        /*是否显示悬浮框*/
        if (data.getIs_show() == 1) {
            bindView.showXuanfu(data.getIcon_url(), data.getJump_url(), DataUtil.castInt(data.getJump_course_id()));
        } else {
            bindView.hideXuanfu();
        }

        /*是否是可分享的直播*/
        if (data.getIs_share() == 1 &&
                (liveState == LIVE_STATE_BEFORE || liveState == LIVE_STATE_IN || liveState == LIVE_STATE_UNSTART || liveState == LIVE_STATE_DROP)) {
            if (data.getShare_num() > 0) {
                /*直播课程已分享*/
                /*直播中或者直播中断不显示分享图标*/
                if (liveState == LIVE_STATE_IN || liveState == LIVE_STATE_DROP) {
                    bindView.showBtnRightText();
                    bindView.buyedCourse();
                } else {
                    /*如果分享过了，则显示提醒*/
                    bindView.showRemind();
                }
            } else {
                /*直播课程未分享*/
                /*显示分享图标*/
                bindView.showShareBtn();
                // Only while live is the share prompt forced on the viewer: it cannot be
                // cancelled, and its ok button opens the share popup with a handler that reloads
                // the details.
                if (liveState == LIVE_STATE_IN) {
                    /*直播中显示分享dialog*/
                    PopupLiveShare popupLiveShare = new PopupLiveShare();
                    popupLiveShare.setCancelable(false);
                    popupLiveShare.show(bindView.getSupportFragmentManager(), "");
                    popupLiveShare.setOkListener(() -> {
                        Consumer<Boolean> isDone = getShareResultHandle(true);
                        //显示popupWindow
                        SharePopupWindow sharePopupWindow = new SharePopupWindow(this.activity);
                        sharePopupWindow.show();
                        sharePopupWindow.getWeixin().setOnClickListener(v -> {
                            shareWX(0, sharePopupWindow, isDone);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        sharePopupWindow.getWeixinPyq().setOnClickListener(v -> {
                            shareWX(1, sharePopupWindow, isDone);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    });
                }
            }
            // After sharing, the right text button is shown; for an owner whose lesson is live,
            // controls are hidden and the share icon follows has_share.
            if (isBuyed && liveState == LIVE_STATE_IN) {
                bindView.hideControl();
                if (data.getHas_share() == 1) {
                    isSupportShare = true;
                    bindView.share.setVisibility(View.VISIBLE);
                } else {
                    isSupportShare = false;
                    bindView.share.setVisibility(View.GONE);
                }
            }
            return;
        } else {
            bindView.showBtnRightText();
            if (data.getHas_share() == 1) {
                isSupportShare = true;
                bindView.share.setVisibility(View.VISIBLE);
            } else {
                isSupportShare = false;
                bindView.share.setVisibility(View.GONE);
            }
            // hasSubscribe is checked first in the conditions below, so isSubscribe is unboxed
            // only when the server sent a value.
            hasSubscribe = data.getIs_subscribe() != null;
            isSubscribe = data.getIs_subscribe();
            if (isBuyed) {
                // Before the lesson starts, an owner sees the booked state, the unbooked state, or
                // the plain owned state when no booking flag came back.
                if (liveState == LIVE_STATE_BEFORE) {
                    /*上课前*/
                    if (hasSubscribe && isSubscribe)
                        /*已预约*/
                        bindView.subscribeSuccess();
                    else if (hasSubscribe)
                        /*未预约*/
                        bindView.unSubscribeSuccess();
                    else {
                        bindView.buyedCourse();
                    }
                } else {
                    bindView.buyedCourse();
                }
            } else {
                bindView.noBuyedCourse();
            }
        }

        // Not reached for unfinished share lessons because of the early return above.
        if (!isBuyed) {
            /*展示请购买课程*/
            bindView.showPleaseBuy(data.getCourse_id());
        } else {
            if (liveState == LIVE_STATE_IN)
                /*隐藏播放控制栏*/
                bindView.hideControl();
        }
    }


    /**
     * The seek bar is hidden because a live stream has no fixed position to move to; the player is
     * initialised again on each call, and each reload calls it again.
     */
    private void playLive(LiveVideoDetailsEntity data) {
        bindView.liveVideo.init(activity, 60000);
        // 隐藏进度条
        bindView.liveVideo.hideSeekBar();

        AliyunVideoSource aliyunVideoSource = new AliyunVideoSource();
        aliyunVideoSource.url = data.getVideo_url();
        aliyunVideoSource.title = data.getVideo_name();
        aliyunVideoSource.coverUrl = CommonUtil.getImageUrl(data.getLive_cover_url());
        bindView.liveVideo.play(aliyunVideoSource);
    }

    /**
     * Unlike playLive, this keeps the seek bar and does not start playback; it only returns the
     * prepared source.
     */
    private AliyunVideoSource playPlayBack(LiveVideoDetailsEntity data) {
        bindView.liveVideo.init(activity, 60000);
        AliyunVideoSource aliyunVideoSource = new AliyunVideoSource();
        aliyunVideoSource.url = data.getVideo_url();
        aliyunVideoSource.title = data.getVideo_name();
        aliyunVideoSource.coverUrl = CommonUtil.getImageUrl(data.getLive_cover_url());
        return aliyunVideoSource;
    }

    /**
     * The returned consumer does nothing on false. On true it reports the share to the server,
     * then either reloads the details after 200 ms or shows the booking dialog after 2000 ms. When
     * the page is paused it sets the matching flag so onResume does the work.
     */
    private Consumer<Boolean> getShareResultHandle(boolean isReload) {
        return isDone -> {
            if (!isDone) return;
            // This request has no auto-dispose tie to the page; the isAble check inside the
            // delayed tasks is what stops UI work after the page goes to the background.
            App.getRetrofit(QuestionApi.class)
                    .markShare("4", live_id)
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            Timber.i("标记分享成功");
                            if (data == null) {
                                Timber.e("直播数据为null");
                                return;
                            }
                            if (isReload) {
                                /*直播中分享完成重新获取数据*/
                                new Handler().postDelayed(() -> {
                                    if (isAble) {
                                        fetchDetailsData();
                                    } else {
                                        isFetchData = true;
                                    }
                                }, 200);
                            } else {
                                /*分享完成后显示预约成功dialog*/
                                new Handler().postDelayed(() -> {
                                    if (isAble) showYuYueDialog();
                                    else isShowYuyueDialog = true;
                                }, 2000);
                            }
                        }
                    });
        };
    }

    /**
     * The flag is cleared first so onResume does not show the dialog a second time. An exception
     * from show is only logged, and the ok listener is still attached.
     */
    public void showYuYueDialog() {
        isShowYuyueDialog = false;
        /*提示预约成功*/
        PopupLiveYuYue popupLiveYuYue = new PopupLiveYuYue("预约成功！避免错过重要的课程和考试信息，您可以添加提醒。");
        popupLiveYuYue.setCancelable(false);
        try {
            popupLiveYuYue.show(bindView.getSupportFragmentManager(), "");
        } catch (Exception e) {
            Timber.e(e);
        }
        popupLiveYuYue.setOkListener(() -> bindView.showRemind());
    }

    /**
     * @param reqType     分享的类型，0是微信，1是朋友圈
     * @param isDone      分享请求发送结果回调，true:发送成功，false：发送失败
     * @param popupWindow 分享弹窗，发送后关闭
     */
    private void shareWX(int reqType, PopupWindow popupWindow, @Nullable Consumer<Boolean> isDone) {
        showLoading();
        App.getRetrofit(QuestionApi.class).getLiveShareInfo(live_id)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<LiveShare>() {
                    @Override
                    public void onNext(LiveShare liveShare) {
                        WXWebpageObject webpage = new WXWebpageObject();

                        WXMediaMessage msg = new WXMediaMessage(webpage);

                        FutureTarget<Drawable> submit;

                        // The friend share needs a parsable link because a query parameter is
                        // appended; the moments share uses the link string as it comes.
                        if (reqType == 0) {
                            //设置分享网页的跳转标签（链接）
                            HttpUrl parse = HttpUrl.parse(CommonUtil.getUrlByPath(liveShare.getWx().getLink()));
                            // On a bad link the method stops with the popup still open and no
                            // result reported.
                            if (parse == null) {
                                Timber.e("分享链接解析失败 %s", liveShare.getWx().getLink());
                                dismissLoading();
                                return;
                            }
                            webpage.webpageUrl = parse.newBuilder()
                                    .addQueryParameter("device", "app-app")
                                    .build()
                                    .url().toString();
                            msg.title = liveShare.getWx().getTitle();
                            msg.description = liveShare.getWx().getDesc();
                            // submit starts the image load at once; the blocking get happens later
                            // on a worker thread.
                            submit = Glide.with(bindView).load(CommonUtil.getImageUrl(liveShare.getWx().getImgurl())).submit();
                        } else {
                            webpage.webpageUrl = CommonUtil.getUrlByPath(liveShare.getPyq().getLink());
                            msg.title = liveShare.getPyq().getTitle();
                            msg.description = liveShare.getPyq().getDesc();
                            submit = Glide.with(bindView).load(CommonUtil.getImageUrl(liveShare.getPyq().getImgurl())).submit();
                        }
                        // 加载缩略图后构造Req发送
                        Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
                            Drawable drawable = null;
                            try {
                                drawable = submit.get();
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                            // A failed image load gives an empty array instead of an error, so the
                            // share still goes out without a thumbnail.
                            emitter.onNext(drawable == null ?
                                    new byte[0] :
                                    CommonUtil.Bitmap2Bytes(CommonUtil.drawableToBitmap(drawable), 30));
                            emitter.onComplete();
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(new Observer<byte[]>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(byte[] bytes) {
                                        // An empty array leaves thumbData unset rather than
                                        // sending a zero-length thumbnail.
                                        if (bytes.length > 0)
                                            msg.thumbData = bytes;
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        //transaction字段用于唯一标识一个请求
                                        req.transaction = "course_wx";
                                        req.message = msg;
                                        //分享场景，0是微信，1是朋友圈
                                        req.scene = reqType;
                                        // The boolean from sendReq is what isDone receives; true
                                        // means the request was handed to WeChat, not that the
                                        // user finished sharing.
                                        boolean b = api.sendReq(req);
                                        if (isDone != null) isDone.accept(b);
                                        popupWindow.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissLoading();
                                        Timber.e(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Called after onNext, so loading stays visible until the
                                        // request has been sent.
                                        dismissLoading();
                                    }
                                });
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed share-content request hides loading but leaves the popup open
                        // and reports no result.
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Shares sent without a result handler are neither reported to the server nor followed by a
     * reload or a dialog.
     */
    private void shareWX(int reqType, PopupWindow popupWindow) {
        shareWX(reqType, popupWindow, null);
    }

    /**
     * Uses the same text for key_name and key_content.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyContent) {
        return getDefaultKeyClick(keyContent, keyContent);
    }

    /**
     * Builds the analytics parameters with the subject fixed to the live category; callers pass
     * the map to SensorsUtils.trackKeyClick.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String key_name, String key_content) {
        return new MapBuilder<String, Object>()
                .put("subject", "直播")
                .put("key_name", key_name)
                .put("key_content", key_content);
    }
}
