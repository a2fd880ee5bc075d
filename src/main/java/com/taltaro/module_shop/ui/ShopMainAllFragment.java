/*
 * Hosts the shop home page's list, which ShopMainAllVM draws from the home page and banner
 * LiveData held here. When the fragment sits inside a ShopMainFragment, pull-to-refresh asks the
 * parent to reload through refreshNewData. The parent's refresh state then ends the spinner.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltaro.lib_common.entity.BannerBean;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.databinding.FragmentShopMainAllBinding;

import java.util.List;

public class ShopMainAllFragment extends BaseFragment<FragmentShopMainAllBinding, ShopMainAllVM> {

    /**
     * Both LiveData are observed by ShopMainAllVM, which rebuilds the list or the banner from
     * whatever is posted to them through the getters.
     */
    private MutableLiveData<ShopHomePageEntity> liveData = new MutableLiveData<>();
    private MutableLiveData<List<BannerBean>> bannderLiveData = new MutableLiveData<>();

    public MutableLiveData<ShopHomePageEntity> getLiveData() {
        return liveData;
    }

    public MutableLiveData<List<BannerBean>> getBannderLiveData() {
        return bannderLiveData;
    }

    public static ShopMainAllFragment instance() {
        return new ShopMainAllFragment();
    }

    @Override
    protected String analyticsName() {
        return this.getClass().getName();
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_shop_main_all;
    }

    @Override
    public void initParam(Bundle savedInstanceState) {

    }


    @Override
    public ShopMainAllVM bindViewModel(FragmentShopMainAllBinding binding) {
        // The view model is created directly rather than from a provider and is bound to the
        // layout's vm variable, which gives the layout access to its bindAdapter command.
        ShopMainAllVM viewModel = new ShopMainAllVM();
        binding.setVm(viewModel);
        return viewModel;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Fragment parentFragment = getParentFragment();
        // Outside a ShopMainFragment none of the refresh wiring below is set up.
        if (parentFragment instanceof ShopMainFragment) {
            MutableLiveData<Boolean> refreshState = ((ShopMainFragment) parentFragment).getRefreshState();
            if (refreshState != null) {
                refreshState.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only true ends the spinner; false leaves it running.
                        if (aBoolean) {
                            binding.srl.finishRefresh(true);
                        }
                    }
                });
            }
            // Only pull-down is used; loading more at the bottom is turned off.
            binding.srl.setEnableLoadMore(false);
            // pull-to-refresh reloads the parent's data
            binding.srl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    ((ShopMainFragment) parentFragment).refreshNewData();
                }
            });
        }

    }
}
