/*
 * Hosts two coupon tabs, unused and expired, and keeps their titles and lists matched to the
 * server. Each time the activity resumes it fetches both coupon lists and flags coupons whose
 * category text is long. Then, on the main thread, it posts each tab's count into a LiveData title
 * and each list into the matching fragment's LiveData. The order of the fragments list must match
 * the tab indexes, because the post methods look fragments up at positions 0 and 1.
 */
package com.taltaro.module_mine.ui.coupon;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityMyCouponBinding;
import com.taltaro.module_mine.entity.CouponListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponManagerActivity extends BaseActivity<ActivityMyCouponBinding, CouponManagerVM> {
    /**
     * Index 0 holds the unused-coupon fragment and index 1 the expired one; the post methods
     * depend on this order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles used when the pager is first set up, before any count is known.
     */
    String[] tabs = new String[2];

    /**
     * Title sources observed in handleView; each new value replaces the text of one tab.
     */
    MutableLiveData<String> unUserTabTitle = new MutableLiveData<>();
    MutableLiveData<String> overdueTabTitle = new MutableLiveData<>();

    @Override
    public void handleView() {
        binding.actionBar.title.setText("我的优惠券");
        binding.actionBar.back.setOnClickListener((view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));

        // Placeholder counts shown until the first fetch completes.
        tabs[0] = "未使用(0)";
        tabs[1] = "已过期(0)";

        fragments.add(CouponUnuseFragment.instance());
        fragments.add(CouponOverdueFragment.instance());

        binding.stl.setViewPager(binding.viewPage, tabs, this, fragments);

        // Observed with this activity as owner, so posted titles are applied to the tab views
        // while the activity is active.
        unUserTabTitle.observe(this, s -> {
            binding.stl.getTitleView(0).setText(s);
        });
        overdueTabTitle.observe(this, s -> {
            binding.stl.getTitleView(1).setText(s);
        });
    }

    @Override
    protected void onResume() {
        // Refetching here refreshes counts and lists every time the user comes back to this
        // screen, for example after claiming a coupon elsewhere.
        super.onResume();
        fetchSubFragmentsDatas();
    }

    private void fetchSubFragmentsDatas() {
        App.getRetrofit(UserApi.class)
                .fetchMyCoupons()
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<CouponListEntity>() {
                    @Override
                    public void accept(CouponListEntity beans) throws Exception {
                        List<CouponListEntity.CouponEntity> overdue = beans.getOverdue();
                        List<CouponListEntity.CouponEntity> unuse = beans.getUnuse();
                        if (overdue != null && overdue.size() > 0) {
                            for (CouponListEntity.CouponEntity c : overdue
                            ) {
                                // A category longer than 20 characters sets the flag for the
                                // collapsible description area. A 25-character category sets it; a
                                // 20-character one does not.
                                if (c.getCategory().length() > 20) {
                                    c.setShowBottomDesc(true);
                                }
                            }
                        }

                        if (unuse != null && unuse.size() > 0) {
                            for (CouponListEntity.CouponEntity c : unuse
                            ) {
                                if (c.getCategory().length() > 20) {
                                    c.setShowBottomDesc(true);
                                }
                            }
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<CouponListEntity>() {
                    @Override
                    public void onNext(CouponListEntity beans) {
                        // Each list is handled on its own. A missing list changes neither its
                        // title nor its fragment's data.
                        if (beans != null) {
                            ArrayList<CouponListEntity.CouponEntity> unuse = beans.getUnuse();
                            ArrayList<CouponListEntity.CouponEntity> overdue = beans.getOverdue();

                            // A missing list leaves that tab's previous title and data
                            // untouched.
                            if (unuse != null) {
                                // postValue delivers the title to the observer on the main thread;
                                // for example, three unused coupons produce the title 未使用(3).
                                unUserTabTitle.postValue(String.format("未使用(%s)", unuse.size()));
                                postUnuseData(unuse);
                            }

                            if (overdue != null) {
                                overdueTabTitle.postValue(String.format("已过期(%s)", overdue.size()));
                                postOverdueData(overdue);
                            }

                        }
                    }

                    // Errors are ignored, so both tabs keep their current titles and lists.
                    @Override
                    protected void onError(ApiException e) {

                    }
                });
    }

    /**
     * Looks up the fragment at index 0 and posts only if it is the expected type and its LiveData
     * exists; otherwise the list is dropped.
     */
    private void postUnuseData(ArrayList<CouponListEntity.CouponEntity> unuse) {
        Fragment fragment = fragments.get(0);
        if (fragment instanceof CouponUnuseFragment) {
            MutableLiveData<ArrayList<CouponListEntity.CouponEntity>> unuseLiveData = ((CouponUnuseFragment) fragment).getUnuseLiveData();
            if (unuseLiveData != null) {
                unuseLiveData.postValue(unuse);
            }
        }
    }

    /**
     * Same as postUnuseData, but for index 1 and the expired-coupon fragment.
     */
    private void postOverdueData(ArrayList<CouponListEntity.CouponEntity> overdue) {
        Fragment fragment = fragments.get(1);
        if (fragment instanceof CouponOverdueFragment) {
            MutableLiveData<ArrayList<CouponListEntity.CouponEntity>> overdueLiveData = ((CouponOverdueFragment) fragment).getOverdueLiveData();
            if (overdueLiveData != null) {
                overdueLiveData.postValue(overdue);
            }
        }
    }

    @Override
    public int layoutId(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initParam(@org.jetbrains.annotations.Nullable Intent intent, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

    }


    @Override
    public CouponManagerVM bindViewModel(ActivityMyCouponBinding binding) {
        CouponManagerVM viewModel = new CouponManagerVM();
        // The layout receives this view model through its couponVm binding variable.
        binding.setCouponVm(viewModel);
        return viewModel;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("我的优惠券");
    }

    @Override
    public String getScreenUrl() {
        return "0420/user/coupon/manager/activity";
    }
}
