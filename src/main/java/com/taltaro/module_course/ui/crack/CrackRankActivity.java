/*
 * Shows a course share-influence ranking. It loads ranking data for the courseId from the intent
 * and flattens it into CrackRankModel rows in dataList, which the adapter reads. It then runs a
 * one-second countdown timer that edits one of those rows in place and refreshes the list on the
 * UI thread. The share button appears only after data arrives. The button fetches share info once,
 * caches it, and opens a WeChat share popup using the api created in onCreate. The timer is
 * cancelled in onDestroy.
 */
package com.taltaro.module_course.ui.crack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.ActivityCrackRankBinding;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseCrackShare;
import com.taltaro.module_course.http.course.CourseRankRep;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * 排行榜
 */
@SensorsDataIgnoreTrackAppViewScreen
public class CrackRankActivity extends BaseVMActivity<ActivityCrackRankBinding, BaseViewModel<CrackRankActivity>> {
    /**
     * Created and registered in onCreate and passed to every ShareCrackSimplePopup. It is public
     * so popups built from this activity can use the same instance.
     */
    public IWXAPI api;
    /**
     * Sent to both network requests. It is 0 when the intent has no "courseId" extra.
     */
    private int courseId;
    /**
     * Set after the first successful share fetch, so later taps open the popup without a new
     * request.
     */
    private CourseCrackShare crackShare;
    /**
     * Kept so that addHistoryData can read the history list and my-share data after handleData
     * returns.
     */
    private CourseRankRep rankRep;
    /**
     * The same list instance is handed to the adapter. Rows are added by appending here and then
     * calling notifyDataSetChanged.
     */
    private List<CrackRankModel> dataList = new ArrayList<>();
    /**
     * Its schedule is set once in handleData. Its background thread lives until onDestroy cancels
     * it.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        api.registerApp(CommonConstant.WEIXIN_APP_ID);
    }

    @Override
    public void initParam(Intent in, Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing.
        courseId = in.getIntExtra("courseId", 0);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_crack_rank;
    }

    @Override
    public BaseViewModel<CrackRankActivity> bindViewModel(ActivityCrackRankBinding binding) {
        // No view model is used. Data is loaded directly through Retrofit in viewCreated.
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("我的影响力");
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new CrackRankAdapter(dataList, this));
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // The request is tied to this activity's lifecycle by the auto-dispose converter. A null
        // response body is ignored, so no rows or share button appear.
        App.getRetrofit(ApiInterface.class).getShareInfluence(courseId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<CourseRankRep>() {
                    @Override
                    public void onNext(CourseRankRep data) {
                        if (data != null) {
                            handleData(data);
                        }
                    }
                });
    }

    private void handleData(CourseRankRep data) {
        rankRep = data;
        int endTime = data.getActivityInfo().getEndTime();
        int serverTime = data.getActivityInfo().getServerTime();
        boolean isActivityEnd = false;//活动是否结束
        // Strictly greater. When serverTime equals endTime the activity counts as not ended, with
        // a countdown of 0.
        if (serverTime > endTime) {
            isActivityEnd = true;
        }
        // Row order is code 1, then 2 (the countdown row), then 3, then one code-4 row per share
        // entry, and then the history rows, if any.
        CrackRankModel titleModel = new CrackRankModel(1);
        titleModel.activityInfoBean = data.getActivityInfo();
        dataList.add(titleModel);
        CrackRankModel affectModel = new CrackRankModel(2);
        affectModel.activityInfoBean = data.getActivityInfo();
        affectModel.myShareBean = data.getMyShare();
        // Remaining time, clamped at zero. For example, endTime 5000 and serverTime 4880 give 120,
        // while serverTime 5010 gives -10, which becomes 0.
        affectModel.reduceTime = endTime - serverTime;
        affectModel.reduceTime = affectModel.reduceTime > 0 ? affectModel.reduceTime : 0;
        affectModel.isActivityEnd = isActivityEnd;
        dataList.add(affectModel);
        CrackRankModel modelType3 = new CrackRankModel(3);
        modelType3.activityInfoBean = data.getActivityInfo();
        modelType3.myShareBean = data.getMyShare();
        dataList.add(modelType3);
        if (data.getShareList() != null) {
            for (CourseRankRep.ShareListBean shareBean : data.getShareList()) {
                CrackRankModel modelType4 = new CrackRankModel(4);
                modelType4.share = shareBean;
                modelType4.myShareBean = data.getMyShare();
                modelType4.activityInfoBean = data.getActivityInfo();
                modelType4.isActivityEnd = isActivityEnd;
                dataList.add(modelType4);
            }
        }
        // The code-6 row and the history rows are added only for a non-empty history.
        // addHistoryData reads rankRep, which was assigned at the top of this method.
        if (data.getHistoryList() != null && !data.getHistoryList().isEmpty()) {
            CrackRankModel modelType6 = new CrackRankModel(6);
            dataList.add(modelType6);
            addHistoryData();
        }
        //noinspection ConstantConditions
        binding.recyclerView.getAdapter().notifyDataSetChanged();

        //重新刷新倒计时
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every second after a one-second delay. It decrements
                // the shared affectModel, so 3 becomes 2, then 1, then 0 over three ticks, after
                // which the task keeps firing but does nothing. The refresh is posted with
                // runOnUiThread because the RecyclerView must be changed on the main thread.
                if (affectModel.reduceTime > 0) {
                    Timber.d("reduceTime %s", affectModel.reduceTime);
                    affectModel.reduceTime--;
                    runOnUiThread(() -> {
                        //noinspection ConstantConditions
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                    });
                }
            }
        }, 1000, 1000);

        // The share button stays hidden until ranking data has been handled.
        binding.textBtn.setVisibility(View.VISIBLE);
        binding.textBtn.setOnClickListener(v -> {
            showShare();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 展示分享界面
     */
    public void showShare() {
        // Reuses the cached share info. Otherwise it fetches the info, and only a non-null
        // response is cached and shown.
        if (crackShare != null) {
            new ShareCrackSimplePopup(this, api, crackShare.getWxshareInfo(), crackShare.getShareTitle(), crackShare.getShareDesc())
                    .show();
        } else {
            // Hidden again in onComplete. onError calls onComplete, so it is also hidden on
            // failure.
            showLoading();
            App.getRetrofit(ApiInterface.class).getCrackShare(courseId)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<CourseCrackShare>() {
                        @Override
                        public void onNext(CourseCrackShare data) {
                            if (data != null) {
                                crackShare = data;
                                new ShareCrackSimplePopup(CrackRankActivity.this, api, crackShare.getWxshareInfo(), crackShare.getShareTitle(), crackShare.getShareDesc())
                                        .show();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            CrackRankActivity.this.dismissLoading();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Calls onComplete first so the loading indicator is hidden before the
                            // base error handling runs.
                            onComplete();
                            super.onError(e);
                        }
                    });
        }
    }

    public void addHistoryData() {
        // Each history entry adds a code-7 row followed by a code-4 row for each of its shares.
        // Those share rows carry the current myShare and activity info from rankRep.
        for (CourseRankRep.History history : rankRep.getHistoryList()) {
            CrackRankModel modelType7 = new CrackRankModel(7);
            modelType7.history = history;
            dataList.add(modelType7);
            if (history.getShareList() != null) {
                for (CourseRankRep.ShareListBean shareBean : history.getShareList()) {
                    CrackRankModel modelType4 = new CrackRankModel(4);
                    modelType4.share = shareBean;
                    modelType4.myShareBean = rankRep.getMyShare();
                    modelType4.activityInfoBean = rankRep.getActivityInfo();
                    dataList.add(modelType4);
                }
            }
        }
        // Appended once after all history rows, as the last row in the list.
        dataList.add(new CrackRankModel(9832));
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown task so it no longer posts refreshes to a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public String getScreenUrl() {
        // Fixed path string returned as this screen's URL.
        return "/course/crack/rank/activity";
    }
}
