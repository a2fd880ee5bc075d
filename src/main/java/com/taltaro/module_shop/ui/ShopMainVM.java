/*
 * Loads the shop home data for `ShopMainFragment` and hands each part to the child tab fragments
 * through their own LiveData. The first successful response builds the tab lists once: an "all"
 * tab at index 0 followed by one `ShopMainSubFragment` per column. Every later response only
 * reposts data to the tab given by `bindView.currentTabPosition`. A fetch runs on create, on the
 * login-state and home-refresh signals and on explicit refresh or retry. Each completed fetch ends
 * the children's pull-to-refresh unless it failed while offline, in which case the no-network view
 * is shown.
 */
package com.taltaro.module_shop.ui;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.BannerBean;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.module_shop.http.ShopRepo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ShopMainVM extends BaseViewModel<ShopMainFragment> {
    private ArrayList<String> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ObservableField<ShopHomePageEntity> data = new ObservableField<>();

    /**
     * Cleared after the first response with data, so tabs are never rebuilt even if later
     * responses list different columns.
     */
    private boolean isFirstData = true;

    /** The last fetch's answer; its observer goes when the next fetch starts. */
    private LiveData<DataCallback<ShopHomePageEntity>> shopMainLiveData;


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        Timber.tag("登录成功刷新页面").d("首次--->ShopMainFragment");
        fetchSubFragmentDatas();

        // The same listener serves both global signals; only a `true` value triggers a refetch.
        Observer listener = (Observer<Boolean>) aBoolean -> {
            Timber.tag("刷新页面").d("loginState==%s--->ShopMainFragment",aBoolean);
            if (aBoolean) {
                fetchSubFragmentDatas();
            }
        };

        GlobalInit.getAppVM().loginState
                .observe(bindView, listener);

        GlobalInit.getAppVM().refreshHomePage
                .observe(bindView, listener);


    }

    public BindingCommand<View> connectService = new BindingCommand<>(view -> {
        SensorsDataAPI.sharedInstance().trackViewAppClick(view);
        Routerfit.register(RouterApi.class)
                .launchKeFuActivity(-1, 1);
    });

    public BindingCommand<View> shopCar = new BindingCommand<>(view -> {
        SensorsDataAPI.sharedInstance().trackViewAppClick(view);
        Routerfit.register(RouterApi.class).launchShoppingCartActivity();
    });

    public BindingCommand<View> professionChoose = new BindingCommand<>(view -> {
        SensorsDataAPI.sharedInstance().trackViewAppClick(view);

        bindView.showProfessionPopup(tabEntities);
    });


    void fetchSubFragmentDatas() {
        // Each call drops the previous LiveData's observers and observes a new one with the activity as owner.
        if (shopMainLiveData != null) shopMainLiveData.removeObservers(activity);
        // A fresh LiveData is taken per fetch, so only the newest request's result reaches this
        // observer.
        shopMainLiveData = ShopRepo.instance().fetchShopMain(2);
        shopMainLiveData.observe(activity, shopHomePageEntityDataCallback -> {
                    if (shopHomePageEntityDataCallback.data != null) {

                        data.set(shopHomePageEntityDataCallback.data);

                        // `bindViewPager` must run before `postSubFragmentData`, because tab
                        // fragments are looked up by position in `tabFragments`.
                        if (isFirstData) {
                            isFirstData = false;

                            parseTabNames(shopHomePageEntityDataCallback.data);
                            bindView.bindViewPager(tabEntities, tabFragments);
                            postSubFragmentData(0);

                        } else {
                            postSubFragmentData(bindView.currentTabPosition);
                        }

                    } else if (shopHomePageEntityDataCallback.error != null) {
                        // An error while offline shows the retry view and returns early, leaving
                        // the refresh spinner running. Errors while online, or a response with
                        // neither data nor error, fall through to `finishRefreshData`.
                        if (!NetworkUtils.isAvailable()) {
                            bindView.showNoNetWorkView();
                            return;
                        }
                    }


                    // Runs after any successful response and after any non-offline outcome.
                    bindView.finishRefreshData();


                });
    }


    void postSubFragmentData(int position) {

        ShopHomePageEntity data = this.data.get();
        // Tab 0 receives the whole entity, not a column, so it skips the column lookup below.
        if (position == 0 && data != null) {
            postShopAllFragmentData(data);
            return;
        }

        if (data == null) {
            return;
        }

        List<ShopHomePageEntity.ColumnBean> datas = data.column;

        if (datas == null || datas.size() == 0) {
            return;
        }

        // tab 0 is the "all" tab, so column entries start at tab 1
        int index = position - 1;

        // The column must exist for this tab. For example, position 3 reads column 2 only when
        // there are at least 3 columns; otherwise nothing is posted.
        if (datas.size() > index) {

            Fragment fragment = tabFragments.get(position);

            postShopSubFragmentData(fragment, datas.get(index).courses);
        }

    }




    void postShopAllFragmentData(ShopHomePageEntity data) {
        Fragment fragment = tabFragments.get(0);
        if (fragment instanceof ShopMainAllFragment) {
            MutableLiveData<ShopHomePageEntity> liveData = ((ShopMainAllFragment) fragment).getLiveData();
            if (liveData != null) {
                // The entity and its banner list are posted separately to the "all" fragment's two
                // LiveData.
                liveData.postValue(data);
            }

            MutableLiveData<List<BannerBean>> bannderLiveData = ((ShopMainAllFragment) fragment).getBannderLiveData();
            if (bannderLiveData != null) {
                bannderLiveData.postValue(data.banner);
            }
        }


    }

    void postShopSubFragmentData(Fragment fragment, ArrayList<ShopHomePageEntity.CoursesBean> datas) {
        if (fragment instanceof ShopMainSubFragment) {
            MutableLiveData<ArrayList<ShopHomePageEntity.CoursesBean>> liveData = ((ShopMainSubFragment) fragment).getLiveData();

            if (liveData != null) {
                liveData.postValue(datas);
            } else {
                Timber.e("获取的Livedata是null");
            }
        }
    }


    private void parseTabNames(ShopHomePageEntity data) {
        if (data == null) {
            return;
        }

        // The "all" tab is added even when there are no columns, which keeps index 0 reserved for
        // it. For example, columns A and B give the tabs [全部, A, B].
        tabEntities.add("全部");
        tabFragments.add(ShopMainAllFragment.instance());

        List<ShopHomePageEntity.ColumnBean> datas = data.column;

        if (datas == null || datas.size() == 0) {
            return;
        }
        for (ShopHomePageEntity.ColumnBean data_ : datas) {
            tabEntities.add(data_.lm_name);
            tabFragments.add(ShopMainSubFragment.instance(data_.lm_name));
        }
    }


}
