/*
 * The overdue tab of the coupon screen. It holds a LiveData of the coupon list that
 * CouponManagerActivity posts to, and binds a CouponOverdueVM to its layout. It reads no
 * arguments, so a new instance comes from instance() with nothing set.
 */
package com.taltaro.module_mine.ui.coupon;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.FragmentCouponOverdueBinding;
import com.taltaro.module_mine.entity.CouponListEntity;

import java.util.ArrayList;

/**
 * One tab of the coupon screen. CouponManagerActivity posts the list to overdue, which
 * CouponOverdueVM shows.
 */
public class CouponOverdueFragment extends BaseFragment<FragmentCouponOverdueBinding, CouponOverdueVM> {
    /**
     * Public and also returned by getOverdueLiveData; both give the same object, so posting
     * through either one reaches the same observers.
     */
    public MutableLiveData<ArrayList<CouponListEntity.CouponEntity>> overdue = new MutableLiveData<>();

    /**
     * Takes no arguments, so nothing needs restoring when the system recreates the fragment.
     */
    public static CouponOverdueFragment instance() {
        return new CouponOverdueFragment();
    }

    public MutableLiveData<ArrayList<CouponListEntity.CouponEntity>> getOverdueLiveData() {
        return overdue;
    }

    @Override
    protected String analyticsName() {
        // The analytics name is the fully qualified class name.
        return this.getClass().getName();
    }

    @Override
    public void initParam(Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_coupon_overdue;
    }

    @Override
    public CouponOverdueVM bindViewModel(FragmentCouponOverdueBinding binding) {
        // The view model is built with no data; the list reaches it through overdue.
        CouponOverdueVM vm = new CouponOverdueVM();
        binding.setVm(vm);
        return vm;
    }
}
