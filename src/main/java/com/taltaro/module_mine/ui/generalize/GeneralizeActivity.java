/*
 * Shows the referral reward page: account balance, total withdrawn, withdrawable cash, a list of
 * courses to promote and a rotating banner of other users' earnings. viewCreated fires two
 * independent requests. query fills the text fields and the shared dataList that GeneralizeAdapter
 * renders, while queryCarousel appends to carouselList and starts a Timer on its first non-null
 * result. The Timer ticks every 3 seconds on a background thread, but it only acts on the UI
 * thread and only while timerRunning is set between onResume and onPause; onDestroy cancels it.
 * The withdraw and detail buttons open other screens through Routerfit and report clicks through
 * SensorsUtils.
 */
package com.taltaro.module_mine.ui.generalize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityGeneralizeBinding;
import com.taltaro.module_mine.entity.GeneralizeAccountInfoRep;
import com.taltaro.module_mine.entity.GeneralizeCarouselRep;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 推广有赏页
 */
public class GeneralizeActivity extends BaseVMActivity<ActivityGeneralizeBinding, BaseViewModel<GeneralizeActivity>> {


    /**
     * Relative paths that callers prefix with CommonConstant.HOST_API; URL_RULE is also used by
     * GeneralizeAdapter, which appends a course_id parameter.
     */
    public static String URL_KE_FU = "/public/wxpub/page/return_cash/kefu.html";
    public static String URL_RULE = "/public/wxpub/page/return_cash/popularize_rule.html";


    /**
     * Shared by reference with GeneralizeAdapter, so it is changed in place with clear/addAll;
     * reassigning it would leave the adapter showing the old list.
     */
    private List<GeneralizeAccountInfoRep.GeneralizeBean> dataList = new ArrayList<>();
    /**
     * Only ever appended to: entries from each successful carousel response pile up, and
     * currentIndex walks forward through them.
     */
    private List<GeneralizeCarouselRep.CarouselBean> carouselList = new ArrayList<>();

    /**
     * Created by startCarousel on the first carousel response with a non-null list; being non-null
     * also tells queryCarousel the carousel is already running.
     */
    private Timer timer;

    /**
     * Set on the main thread in onResume/onPause and read on the Timer thread; while false, each
     * tick does nothing and currentIndex does not advance.
     */
    private boolean timerRunning = false;

    //轮播的位置
    private int currentIndex = 0;

    @Override
    public BaseViewModel<GeneralizeActivity> bindViewModel(ActivityGeneralizeBinding binding) {
        return null;
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_generalize;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background ticks so no more runOnUiThread work is posted once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timerRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerRunning = false;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("推广有赏");
        binding.actionBar.textMenu.setText("推广记录");
        binding.actionBar.textMenu.setTextColor(App.getSafeColor(R.color.textColorGeneralizeMenu));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while dataList is still empty; handleData fills the list later
        // and notifies the adapter.
        binding.recyclerView.setAdapter(new GeneralizeAdapter(dataList, this));
        binding.layoutQuestion.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                String url = CommonConstant.HOST_API + URL_KE_FU;
                Routerfit.register(RouterApi.class).launchWebView(url);
            }
        });

    }

    @Override
    public String getScreenUrl() {
        return "/generalize/activity";
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // The two requests are independent, so the account fields and the carousel can arrive in
        // either order.
        query();
        queryCarousel();
    }

    public void query() {
        // The loading indicator is dismissed in both onNext and onError.
        showLoading();
        App.getRetrofit(UserApi.class)
                .generalizeAccountInfo()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<GeneralizeAccountInfoRep>() {
                    @Override
                    public void onNext(GeneralizeAccountInfoRep rep) {
                        dismissLoading();
                        handleData(rep);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    public void handleData(GeneralizeAccountInfoRep rep) {
        // A null response keeps the previous values and listeners.
        if (rep == null)
            return;


        binding.textBalance.setText(String.format("%s元", CommonUtil.getPriceText2(rep.getAccountBalance())));
        binding.textBalanceTakeOut.setText(String.format("%s元", CommonUtil.getPriceText2(rep.getTxTotalCash())));
        binding.textPrice.setText(CommonUtil.getPriceText2(rep.getTxCash()));

        // Withdrawal is allowed when there is cash to withdraw or at least one course to promote;
        // e.g. txCash 0 with two courses gives true, while txCash 0 with a null or empty list
        // gives false and the grey styling.
        boolean isCanTx = rep.getTxCash() > 0 || (rep.getGeneralizeList() != null && !rep.getGeneralizeList().isEmpty());
        binding.textPrice.setTextColor(App.getSafeColor(isCanTx ? R.color.textColorGeneralizePrice : R.color.textColorGeneralizePriceGrey));
        binding.textTakeOutBtn.setBackgroundResource(isCanTx ? R.drawable.selector_generalize_take_out_btn : R.drawable.shape_generalize_take_out_btn);

        // These listeners are set again on every handleData call, so they always capture the
        // latest rep and isCanTx.
        binding.textTakeOutBtn.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isCanTx) {
                    Routerfit.register(RouterApi.class).launchGeneralizeCashActivity(rep.getTxCash(), rep.getAccountBalance(), rep.getTxDesc(), new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, Object data) {
                            if (resultCode == Activity.RESULT_OK) {
                                // Re-querying after a successful withdrawal runs handleData again
                                // with the new balances.
                                query();
                            }
                        }
                    });
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("推广有赏-立即提现").get());
                } else {
                    T.show("您暂未有可推广的课程，如有疑问点击下方“账户问题”联系工作人员");
                }
            }
        });

        binding.actionBar.textMenu.setOnClickListener(v -> {
            Routerfit.register(RouterApi.class).launchGeneralizeRecordActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.textPriceDetail.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                Routerfit.register(RouterApi.class).launchGeneralizeCashRecordActivity(0);
                SensorsUtils.trackKeyClick(getDefaultKeyClick("推广有赏-奖金详情").get());
            }
        });

        // Refilled in place so the adapter, which holds this same list, sees the new items; a null
        // list shows the empty-course text.
        dataList.clear();
        if (rep.getGeneralizeList() != null) {
            dataList.addAll(rep.getGeneralizeList());
        }
        binding.textCourseNone.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Prevents overlapping carousel requests, because a tick that runs past the list calls
     * queryCarousel every 3 seconds until a response arrives.
     */
    private boolean isQuerying = false;

    public void queryCarousel() {
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        App.getRetrofit(UserApi.class)
                .generalizeCarousel()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<GeneralizeCarouselRep>() {
                    @Override
                    public void onNext(GeneralizeCarouselRep generalizeCarouselRep) {
                        // Only the first response starts the timer. Later ones just append, and
                        // the running timer moves on into them: with 5 entries, index 5 triggers a
                        // refetch, 5 more land at positions 5–9, and the next tick shows position
                        // 5.
                        if (generalizeCarouselRep.getCarouselList() != null) {
                            carouselList.addAll(generalizeCarouselRep.getCarouselList());
                            if (timer == null) {
                                startCarousel();
                            }
                        }
                        // Cleared on both success and error so that a later tick past the end can
                        // request again.
                        isQuerying = false;
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        isQuerying = false;
                    }
                });
    }

    private void startCarousel() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Delay 0 and period 3000 ms: the first entry shows at once and a new one every 3 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timerRunning) {
                    // TimerTask runs on the Timer's own thread, so all list and view access is
                    // moved to the main thread.
                    runOnUiThread(() -> {
                        // Guards the get below; at this point the tick asks for more entries
                        // instead, and currentIndex stays unchanged.
                        if (ListUtil.isCheckOver(carouselList, currentIndex)) {
                            queryCarousel();
                            return;
                        }
                        // Taken now because currentIndex is incremented before the delayed block
                        // runs.
                        GeneralizeCarouselRep.CarouselBean bean = carouselList.get(currentIndex);
                        // Slides the banner out upward, skipped when it is already hidden.
                        if (binding.layoutTop.getVisibility() != View.INVISIBLE) {
                            binding.layoutTop.setVisibility(View.INVISIBLE);
                            binding.layoutTop.setAnimation(AnimationUtils.loadAnimation(GeneralizeActivity.this, R.anim.silde_to_top));
                        }
                        // After 300 ms, well inside the 3 s period, the new text is set and the
                        // banner slides back in from the bottom.
                        new Handler().postDelayed(() -> {
                            binding.textCarousel.setText(String.format("恭喜%s  邀请 %s位好友购课，赚得学费  %s元", DataUtil.castString(bean.getNickname()), bean.getSuccessNum(), CommonUtil.getPriceText(bean.getTotalCash())));
                            if (binding.layoutTop.getVisibility() != View.VISIBLE) {
                                binding.layoutTop.setVisibility(View.VISIBLE);
                                binding.layoutTop.setAnimation(AnimationUtils.loadAnimation(GeneralizeActivity.this, R.anim.silde_from_bottom));
                            }
                        }, 300);

                        // Advanced right away, not inside the delayed block.
                        currentIndex++;
                    });

                }
            }
        }, 0, 3000);
    }

    /**
     * Builds the tracking properties for a key click under a fixed subject; the adapter passes the
     * course title as key_content.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        return new MapBuilder<String, Object>().put("subject", "推广有赏").put("key_name", keyName).put("key_content", keyContent);
    }

    public MapBuilder<String, Object> getDefaultKeyClick(String keyName) {
        // The key name is also used as its content.
        return getDefaultKeyClick(keyName, keyName);
    }
}
