/*
 * Shows one shop column tab as a pull-to-refresh course grid whose list logic lives in
 * `ShopMainSubVM`. The course LiveData is created here and handed to the ViewModel, so
 * `ShopMainVM` can post a column's courses through `getLiveData()` without touching the grid.
 * Refreshing is delegated to the parent `ShopMainFragment`: a pull calls its `refreshNewData()`,
 * and its `refreshState` ends the spinner.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.databinding.FragmentShopMainSubBinding;

import java.util.ArrayList;

public class ShopMainSubFragment extends BaseFragment<FragmentShopMainSubBinding, ShopMainSubVM> {


    private String type;
    private MutableLiveData<ArrayList<ShopHomePageEntity.CoursesBean>> liveData;

    public static Fragment instance(String type) {
        return new ShopMainSubFragment(type);
    }

    /**
     * The LiveData exists from construction, so a value posted before the view or ViewModel exists
     * is kept and delivered once the ViewModel observes it.
     */
    public ShopMainSubFragment(String type) {
        this.type = type;
        liveData = new MutableLiveData<>();
    }

    public MutableLiveData<ArrayList<ShopHomePageEntity.CoursesBean>> getLiveData() {
        return liveData;
    }

    @Override
    protected String analyticsName() {
        // Appending the column name gives each tab its own analytics name.
        return this.getClass().getName() + type;
    }

    @Override
    public void initParam(Bundle bundle) {

    }

    @Override
    public int layoutId(Bundle bundle) {
        return R.layout.fragment_shop_main_sub;
    }

    @Override
    public ShopMainSubVM bindViewModel(FragmentShopMainSubBinding binding) {
        ShopMainSubVM vm = new ShopMainSubVM(liveData);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Fragment parentFragment = getParentFragment();
        // Refresh wiring, and the disabling of load-more, are only set up when the parent is a
        // `ShopMainFragment`. Under any other parent the refresh layout is left unconfigured.
        if (parentFragment instanceof ShopMainFragment) {
            MutableLiveData<Boolean> refreshState = ((ShopMainFragment) parentFragment).getRefreshState();
            if (refreshState != null) {
                refreshState.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only a `true` value ends the refresh; it is reported as successful
                        // whether or not new data arrived.
                        if (aBoolean) {
                            binding.srl.finishRefresh(true);
                        }
                    }
                });
            }

            binding.srl.setEnableLoadMore(false);
            binding.srl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    ((ShopMainFragment) parentFragment).refreshNewData();
                }
            });

        }
    }
}
