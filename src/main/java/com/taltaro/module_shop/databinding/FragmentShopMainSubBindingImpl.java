/*
 * Concrete binding for the shop sub-page. Changed inputs are recorded as bits in mDirtyFlags under
 * the instance lock. Each binding pass hands the view model's bindAdapter command to the list
 * through the shared RecyclerView ViewAdapter. The constructor maps both views and marks
 * everything dirty, and executeBindings takes and clears the bits atomically before applying them.
 */
package com.taltaro.module_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.module_shop.BR;

/**
 * Dirty bits are 0x1 vm and 0x2 full rebind. Slot 0 is the root refresh layout, 1 the list.
 */
public class FragmentShopMainSubBindingImpl extends FragmentShopMainSubBinding  {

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
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    // synchronized
    private long mDirtyFlags = -1L;

    public FragmentShopMainSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the tagged views under root and puts them into a two-element array. No id map is
        // needed, since both views carry binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentShopMainSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.srl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x2. The 0x3
                // mask in executeBindings still catches that bit, so the whole list binding
                // reruns.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted and other ids return false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_shop.ui.ShopMainSubVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_shop.ui.ShopMainSubVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVm that arrives during this pass sets
            // a bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_shop.ui.ShopMainSubVM vm = mVm;
        BindingCommand<androidx.recyclerview.widget.RecyclerView> vmBindAdapter = null;

        // Either bit triggers the update: setting vm gives 0x1 & 0x3 = 1, and invalidateAll gives
        // 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model the command stays null, and null is still passed on to the
                // list.
                if (vm != null) {
                    // read vm.bindAdapter
                    vmBindAdapter = vm.bindAdapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
        }
    }
}
