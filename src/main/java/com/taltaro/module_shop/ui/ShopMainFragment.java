/*
 * Drives the shop home screen: a titled page whose top tab strip (`ctlTop`) is linked to a
 * ViewPager of per-tab child fragments, with the data fetching done in `ShopMainVM`. The ViewModel
 * calls back into this fragment to bind the pager once, to show the no-network view and to signal
 * the end of a refresh through `refreshState`. Child fragments read `getRefreshState()` to stop
 * their pull-to-refresh and call `refreshNewData()` to start one. `currentTabPosition` is shared
 * with the ViewModel and kept in step by page swipes and by the tab-picker popup.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.ShowTopClassPopupWindow;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.databinding.FragmentShopMainBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMainFragment extends BaseFragment<FragmentShopMainBinding, ShopMainVM> implements ScreenAutoTracker {
    /**
     * Only `true` is ever posted here. Because LiveData keeps its latest value, a child tab that
     * starts observing after a refresh has finished still receives `true` at once.
     */
    private MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    private ShowTopClassPopupWindow popupView;
    /**
     * Package-private so `ShopMainVM` can read it and repost data for the visible tab after each
     * later fetch; it starts at 0, the first tab.
     */
    int currentTabPosition;
    public static final String PAGE_ID = "0301";
    public static final String PAGE_TITLE = "商城首页";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports a screen view to the Sensors SDK each time this fragment is created.
        SensorsDataAPI.sharedInstance().trackViewScreen(this);

    }

    public MutableLiveData<Boolean> getRefreshState() {
        return refreshState;
    }

    @Override
    public void initParam(Bundle bundle) {

    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    @Override
    public int layoutId(Bundle bundle) {
        return R.layout.fragment_shop_main;
    }

    @Override
    public ShopMainVM bindViewModel(FragmentShopMainBinding binding) {
        ShopMainVM vm = new ShopMainVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.title.setText("商城");

        binding.vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the tab before asking the ViewModel to push that tab's data, so a later
                // refetch targets the same tab.
                currentTabPosition = position;
                binding.getVm().postSubFragmentData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    void showProfessionPopup(ArrayList<String> tabEntities) {
        // The popup is built once and then reused, so its listener is also attached only once.
        // Each later call toggles it: a showing popup is dismissed, a hidden one opens with the
        // current tab marked.
        if (popupView == null) {

            popupView = (ShowTopClassPopupWindow) new XPopup.Builder(getContext())
                    .atView(binding.ctlTop)
                    .autoOpenSoftInput(true)
                    .asCustom(
                            new ShowTopClassPopupWindow(getContext())
                    );

            // Picking a tab closes the popup, records the position and switches the tab strip. Any
            // page change that follows then reaches `onPageSelected`.
            popupView.setOnEventListener((showTopClassPopupWindow, tabPosition) -> {
                showTopClassPopupWindow.dismiss();
                currentTabPosition = tabPosition;
                binding.ctlTop.setCurrentTab(tabPosition, true);
            });
        }

        if (popupView.isShow()) {
            popupView.dismiss();
        } else {
            popupView.show(tabEntities, currentTabPosition);
        }

    }

    public void bindViewPager(ArrayList<String> tabEntities, ArrayList<Fragment> tabFragments) {
        // Titles and fragments must be parallel lists, so title i labels fragment i. The ViewModel
        // calls this only on its first successful fetch.
        binding.ctlTop.setViewPager(binding.vpContainer, false, tabEntities.toArray(new String[]{}), getChildFragmentManager(), tabFragments);
    }

    public void refreshNewData() {
        binding.getVm().fetchSubFragmentDatas();
    }


    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject(PAGE_TITLE);
    }

    @Override
    public boolean isOpenAnalytics() {
        return false;
    }

    public void finishRefreshData() {
        // `postValue` may be called off the main thread; observers get the value later on the main
        // thread.
        refreshState.postValue(true);
    }

    void showNoNetWorkView() {
        binding.noNetwork.getRoot().setVisibility(View.VISIBLE);

        // Each call replaces the retry listener. A tap hides the view and refetches, and the click
        // is also reported to the Sensors SDK.
        binding.noNetwork.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.noNetwork.getRoot().setVisibility(View.GONE);
                binding.getVm().fetchSubFragmentDatas();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
