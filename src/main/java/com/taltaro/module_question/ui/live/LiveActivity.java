/*
 * Runs the live-room screen around a video player and an overlay container, videoCover, that sits
 * above it. The package-private methods switch the bottom action area between the right-hand
 * button, the share button and the reminder texts, and change the overlay between a countdown, a
 * purchase prompt and "unavailable" messages. Each overlay method empties videoCover before
 * inflating its own view. A single countdown subscription is kept in a field: it is disposed when
 * another overlay replaces it, through a flag when the purchase prompt replaces it, and in
 * onDestroy. The tab pager gets either three fragments (chat, details, recommendations) or two.
 */
package com.taltaro.module_question.ui.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.player.view.AliyunVideoSource;
import com.player.view.VideoView;
import com.player.view.ViewStateCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityLiveBinding;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends BaseActivity<ActivityLiveBinding, LiveVM> {

    /**
     * Passed as the source page title whenever a shop detail page is launched from here or from
     * the recommendation list, and used as the tracking subject.
     */
    public static final String PAGE_TITLE = "直播间";

    ImageButton share;
    VideoView liveVideo;

    private String live_id;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // Read here because bindViewModel builds LiveVM from it; it is null when the intent
        // carries no live_id extra.
        live_id = intent.getStringExtra("live_id");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_live;
    }

    @Override
    public LiveVM bindViewModel(ActivityLiveBinding binding) {
        LiveVM liveVM = new LiveVM(live_id);
        binding.setVm(liveVM);
        return liveVM;
    }

    @Override
    public void handleView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
        share = binding.share;
        liveVideo = binding.liveVideo;

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Full screen resets the immersion bar to a transparent status bar, and leaving full
        // screen restores the colour through the base class's setStatusBarColor.
        binding.liveVideo.setStateCallback(new ViewStateCallback() {
            @Override
            public void fullScreen() {
                ImmersionBar.with(LiveActivity.this)
                        .reset()
                        .transparentStatusBar()
                        .init();
            }

            @Override
            public void exitFullScreen() {
                setStatusBarColor();
            }
        });
    }


    /**
     * Each of the four button-state methods pairs a label on the view model's textBtn with a
     * background colour on btnRight; this one uses the blue theme colour, the others fixed hex
     * colours.
     */
    void buyedCourse() {
        binding.getVm().textBtn.set("已开通");
        binding.btnRight.setBackgroundColor(App.getSafeColor(R.color.actionBarBlueColor));
    }

    void noBuyedCourse() {
        binding.getVm().textBtn.set("付款激活");
        binding.btnRight.setBackgroundColor(Color.parseColor("#FF5735"));
    }

    void subscribeSuccess() {
        binding.getVm().textBtn.set("取消预约");
        binding.btnRight.setBackgroundColor(Color.parseColor("#00C780"));
    }

    void unSubscribeSuccess() {
        binding.getVm().textBtn.set("预约直播");
        binding.btnRight.setBackgroundColor(Color.parseColor("#FE9E00"));
    }

    /**
     * The right-hand button, the share button and the reminder texts are exclusive: each show
     * method hides the other two before showing its own.
     */
    void showBtnRightText() {
        hideShareBtn();
        hideRemind();
        binding.btnRight.setVisibility(View.VISIBLE);
    }

    void hideBtnRightText() {
        binding.btnRight.setVisibility(View.GONE);
    }

    void hideControl() {
        binding.rlCover.setVisibility(View.GONE);
    }

    void showControl() {
        binding.rlCover.setVisibility(View.VISIBLE);
    }

    void setTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * The chat fragment is at index 0 and the bottom bar starts hidden, which matches the pager's
     * first page; the listener then switches the bar as pages change.
     */
    void addThreeTabs(List<LiveVideoDetailsEntity.ProductBindsBean> bindsBeans, String liveDetailsContent, LiveVideoDetailsEntity.AuthChatroomBean authChatroom) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ChatRoomFragment.instance(authChatroom));
        fragments.add(LiveDetailsFragment.instance(liveDetailsContent));
        fragments.add(LiveRecommendFragment.instance(bindsBeans,getScreenUrl()));
        // The titles are matched to the fragments by position, so both arrays must keep the same
        // order.
        binding.ctlTop.setViewPager(binding.viewpager, new String[]{"互动","详情", "推荐"}, this, fragments);
        binding.llBottom.setVisibility(View.GONE);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the bottom bar is hidden on the chat tab
                if (position == 0) {
                    binding.llBottom.setVisibility(View.GONE);
                } else {
                    binding.llBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * With no chat tab, the bottom bar is shown on every page, so no page listener is registered.
     */
    void addTwoTabs(List<LiveVideoDetailsEntity.ProductBindsBean> bindsBeans, String liveDetailsContent) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(LiveDetailsFragment.instance(liveDetailsContent));
        fragments.add(LiveRecommendFragment.instance(bindsBeans,getScreenUrl()));
        binding.ctlTop.setViewPager(binding.viewpager, new String[]{"详情", "推荐"}, this, fragments);
        binding.llBottom.setVisibility(View.VISIBLE);
    }

    // set once the countdown view has been replaced, so the running countdown stops
    boolean isTimeDownViewRemoved;

    /**
     * The running countdown is not disposed here; setting the flag makes the countdown dispose
     * itself on its next tick instead.
     */
    void showPleaseBuy(String courseId) {
        isTimeDownViewRemoved = true;
        binding.videoCover.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_live_please_buy, null, false);
        binding.videoCover.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.imageVideoPlay.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.tv_go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id arrives as a string and is converted with DataUtil.castInt before
                // launching the shop detail page; the page id comes from getScreenUrl.
                Routerfit.register(RouterApi.class).launchShopDetailActivity(DataUtil.castInt(courseId), 2, PAGE_TITLE, CommonUtil.getPageId(getScreenUrl()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private Disposable disposable;

    /**
     * Any previous countdown is disposed first, so only one subscription updates the overlay at a
     * time.
     */
    void showTimeDown(long countdown) {
        if (disposable != null) disposable.dispose();
        // Clears a flag left over from an earlier purchase prompt; without this the new countdown
        // would dispose itself on its first tick.
        isTimeDownViewRemoved = false;
        binding.videoCover.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_live_time_down, null, false);
        binding.videoCover.addView(view);
        TextView time = view.findViewById(R.id.time);
        // The value is cast from long to int before it is passed on, and the field is replaced by
        // the new subscription.
        disposable = RxUtils.rxCountDown(1, (int) countdown)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        binding.videoCover.removeAllViews();
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Checked on each tick; this is how showPleaseBuy stops a countdown it has
                        // replaced.
                        if (isTimeDownViewRemoved) {
                            disposable.dispose();
                        }
                        // Values of zero or below leave the last shown text unchanged.
                        if (integer > 0) {
                            time.setText(String.format("直播倒计时：%s", TimeUtil.formatSecondHaveHour(integer)));
                        }
                    }
                });
    }

    /**
     * The three unavailable states share the view_live_unable layout and differ only in the
     * message; each disposes the countdown and hides the play button.
     */
    void showLiveUnStart() {
        if (disposable != null) disposable.dispose();
        binding.videoCover.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_live_unable, null, false);
        binding.videoCover.addView(view);
        binding.imageVideoPlay.setVisibility(View.INVISIBLE);
        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText("老师正在赶来的路上，请耐心等候~");
    }

    void showLiveDrop() {
        if (disposable != null) disposable.dispose();
        binding.videoCover.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_live_unable, null, false);
        binding.videoCover.addView(view);
        binding.imageVideoPlay.setVisibility(View.INVISIBLE);
        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText("直播连接中断~");
    }

    void showNoPlaybackVideo() {
        if (disposable != null) disposable.dispose();
        binding.videoCover.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_live_unable, null, false);
        binding.videoCover.addView(view);
        binding.imageVideoPlay.setVisibility(View.INVISIBLE);
        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText("直播已结束，回放上传中");
    }

    /**
     * Playback waits for a tap. The click plays the captured source only when nothing is playing
     * and hides the cover, onPrepared starts playback, and on completion the cover returns and the
     * player stops, so the next tap plays the source again.
     */
    void showPlayBackController(AliyunVideoSource source) {
        binding.liveVideo.setAutoPlay(false);
        binding.rlCover.setVisibility(View.VISIBLE);
        binding.imageVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.liveVideo.isPlaying()) {
                    binding.liveVideo.play(source);
                    binding.rlCover.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.liveVideo.setOnPreparedListener(new VideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                binding.liveVideo.start();
            }
        });
        binding.liveVideo.setOnCompletionListener(new VideoView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                binding.rlCover.setVisibility(View.VISIBLE);
                binding.liveVideo.stop();
            }
        });
    }


    /**
     * Hides the other two bottom actions first, then shows the share button with a fixed label.
     */
    void showShareBtn() {
        hideBtnRightText();
        hideRemind();
        binding.btnShare.setVisibility(View.VISIBLE);
        binding.btnShare.setText("分享一人免费看直播");
    }

    void hideShareBtn() {
        binding.btnShare.setVisibility(View.GONE);
    }

    void showRemind() {
        hideBtnRightText();
        hideShareBtn();
        binding.textRemind.setVisibility(View.VISIBLE);
        binding.textShare1.setVisibility(View.VISIBLE);
    }

    void hideRemind() {
        binding.textRemind.setVisibility(View.GONE);
        binding.textShare1.setVisibility(View.GONE);
    }

    /**
     * Like showRemind, but only textShare1 is shown and textRemind stays hidden.
     */
    void showRemindOnlyShare() {
        hideBtnRightText();
        hideShareBtn();
        binding.textRemind.setVisibility(View.GONE);
        binding.textShare1.setVisibility(View.VISIBLE);
    }

    /**
     * An empty image url returns early and leaves layoutXuanfu as it was. On a click, a positive
     * cId opens that course's shop detail page; otherwise the page url opens in a web view, and an
     * empty page does nothing.
     */
    void showXuanfu(String imgUrl, String page, int cId) {
        if (CommonUtil.isEmptyStr(imgUrl)) {
            return;
        }
        binding.layoutXuanfu.setVisibility(View.VISIBLE);
        Glide.with(this).load(CommonUtil.getImageUrl(imgUrl)).into(binding.imgXuanfu);
        binding.imgXuanfu.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (cId > 0){
                    Routerfit.register(RouterApi.class).launchShopDetailActivity(cId, 2, PAGE_TITLE, CommonUtil.getPageId(getScreenUrl()));
                } else {
                    if (CommonUtil.isEmptyStr(page)) {
                        return;
                    }
                    Routerfit.register(RouterApi.class).launchWebView(page);
                }
            }
        });
    }

    void hideXuanfu() {
        binding.layoutXuanfu.setVisibility(View.GONE);
    }


    /**
     * Disposes the countdown so it does not touch views after destruction, and releases the
     * player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
        binding.liveVideo.onDestroy();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject(PAGE_TITLE);
    }

    /**
     * Also serves as the page reference handed to LiveRecommendFragment and converted by
     * CommonUtil.getPageId when shop detail pages are launched.
     */
    @Override
    public String getScreenUrl() {
        return "0205/question/live/activity";
    }
}
