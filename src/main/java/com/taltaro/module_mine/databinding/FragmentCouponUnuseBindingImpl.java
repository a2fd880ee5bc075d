/*
 * Passes the CouponUnuseVM's bindAdapter command into the fragment's RecyclerView. The constructor
 * captures the root and the list from two mapped slots, clears their tags and marks a full
 * refresh. setVm adds the vm bit and schedules work. executeBindings consumes the bits under the
 * lock and rebinds the list adapter when either bit was set.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds fragment_coupon_unuse.xml to CouponUnuseVM.
 */
public class FragmentCouponUnuseBindingImpl extends FragmentCouponUnuseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    /**
     * 0x1 is the vm bit and 0x2 is the full-refresh bit. The constructor's invalidateAll
     * overwrites the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentCouponUnuseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout and slot 1 the RecyclerView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentCouponUnuseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass therefore sets the adapter from whatever vm is present, or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            // Another object type fails this cast. Ids other than BR.vm return false.
            setVm((com.taltaro.module_mine.ui.coupon.CouponUnuseVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.coupon.CouponUnuseVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // The vm bit is added without clearing a pending full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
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
            // The flags are cleared under the same lock that setVm uses, so no bit set in between
            // is dropped.
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.coupon.CouponUnuseVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmBindAdapter = null;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2 is nonzero, so the
        // adapter command is read again. If vm is null it stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                vmBindAdapter = vm.bindAdapter;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null command is still passed on to the list.
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
