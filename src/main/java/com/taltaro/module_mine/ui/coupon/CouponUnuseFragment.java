/*
 * The unused tab of the coupon screen. It keeps a LiveData of coupons that CouponManagerActivity
 * posts to, and binds a CouponUnuseVM to its layout. It reads no arguments, so instance() only
 * creates a new fragment.
 */
package com.taltaro.module_mine.ui.coupon;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.FragmentCouponUnuseBinding;
import com.taltaro.module_mine.entity.CouponListEntity;

import java.util.ArrayList;

/**
 * One tab of the coupon screen. CouponManagerActivity posts the list to unuse, which
 * CouponUnuseVM shows.
 */
public class CouponUnuseFragment extends BaseFragment<FragmentCouponUnuseBinding, CouponUnuseVM> {
    /**
     * Public and also returned by getUnuseLiveData; both give the same object, so posting through
     * either one reaches the same observers.
     */
    public MutableLiveData<ArrayList<CouponListEntity.CouponEntity>> unuse = new MutableLiveData<>();

    /**
     * No bundle is set, so recreation by the system needs nothing restored.
     */
    public static CouponUnuseFragment instance() {
        return new CouponUnuseFragment();
    }

    public MutableLiveData<ArrayList<CouponListEntity.CouponEntity>> getUnuseLiveData() {
        return unuse;
    }

    @Override
    protected String analyticsName() {
        // Uses the fully qualified class name as the analytics name.
        return this.getClass().getName();
    }

    @Override
    public void initParam(Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_coupon_unuse;
    }

    @Override
    public CouponUnuseVM bindViewModel(FragmentCouponUnuseBinding binding) {
        // Built without data; coupons arrive through unuse.
        CouponUnuseVM vm = new CouponUnuseVM();
        binding.setVm(vm);
        return vm;
    }
}
