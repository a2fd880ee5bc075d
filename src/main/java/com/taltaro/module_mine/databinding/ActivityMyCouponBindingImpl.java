/*
 * Concrete coupon binding that turns CouponManagerVM.getCoupon into a click handler on the
 * TextView in slot 1. The constructor maps five slots, passes stl, viewPage and the action bar
 * binding up, and invalidates everything. setCouponVm stores the model, sets bit 0x1, notifies
 * BR.couponVm observers and requests a rebind. Each pass takes and clears the flags, rebinds the
 * click command if bit 0x1 or 0x2 is set, then runs the action bar's pending bindings.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_my_coupon.xml to CouponManagerVM.
 */
public class ActivityMyCouponBindingImpl extends ActivityMyCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{4}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // The TextView in slot 1 has no id entry and is found by its layout tag instead; the
        // action bar include goes to slot 4.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.stl, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.view_page, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1;

    public ActivityMyCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMyCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[4]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than BR.couponVm are rejected with false; an object of the wrong type under
        // this id fails the cast.
        if (BR.couponVm == variableId) {
            setCouponVm((com.taltaro.module_mine.ui.coupon.CouponManagerVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCouponVm(@Nullable com.taltaro.module_mine.ui.coupon.CouponManagerVM CouponVm) {
        this.mCouponVm = CouponVm;
        synchronized (this) {
            // OR, not assignment, so a pending full-rebind bit survives: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.couponVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.coupon.CouponManagerVM couponVm = mCouponVm;
        // Remains null when couponVm is null; the null command is still handed to onClickCommand
        // below.
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand couponVmGetCoupon = null;

        // Example: calling setCouponVm right after construction gives 0x3, so the command is read.
        // A pass started only for the action bar sees 0 and leaves the click handler as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            if (couponVm != null) {
                couponVmGetCoupon = couponVm.getCoupon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, couponVmGetCoupon, false);
        }
        // Runs last, so the action bar binds in the same pass, after this layout's own view.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): couponVm
        flag 1 (0x2L): null
    flag mapping end*/
}
