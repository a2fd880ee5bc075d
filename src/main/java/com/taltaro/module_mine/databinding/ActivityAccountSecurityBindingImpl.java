/*
 * Binds the account-security layout: it hands three commands read from an AccountSecurityVM to two
 * RecyclerViews and a TextView click handler, and forwards rebinds to the included action bar. A
 * bitmask of dirty flags, guarded by synchronized blocks, records what changed. setVm and
 * invalidateAll mark bits and request a rebind; executeBindings later snapshots and clears the
 * mask and refreshes only the views those bits cover. Changes in the included action bar arrive
 * through onFieldChange as local field 0.
 */
package com.taltaro.module_mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.R;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter;
import com.taltaro.module_mine.BR;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five binding slots are reserved. The root (slot 0) includes actionbar_default, whose
        // binding lands in slot 4, after the three bound views in slots 1 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{4}, new int[]{R.layout.actionbar_default});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Bit 0x1 is the action bar, 0x2 the vm and 0x4 a full refresh. Starting at -1 sets every bit
     * until the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1;

    public ActivityAccountSecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAccountSecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // One local field, id 0, is observed: the included action bar.
        super(bindingComponent, root, 1
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 rather than OR-ing still forces a full rebind, because 0x4 falls
            // inside the 0x6 mask checked in executeBindings.
            mDirtyFlags = 0x4L;
        }
        actionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.account_security.AccountSecurityVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.account_security.AccountSecurityVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Marks only the vm bit; other pending bits stay set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionbar((com.taltaro.lib_common.databinding.ActionbarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionbar(com.taltaro.lib_common.databinding.ActionbarDefaultBinding ActionbarBinding, int fieldId) {
        // Only a change of all properties (BR._all) of the action bar marks bit 0x1. Any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the mask under the lock lets flags set during the rest of this
            // method trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.account_security.AccountSecurityVM vm = mVm;
        BindingCommand<RecyclerView> vmUserInfoAdapter = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmLoginOut = null;
        BindingCommand<RecyclerView> vmBindAdapter = null;

        // 0x6 covers the vm and full-refresh bits. An action-bar-only change (0x1 & 0x6 == 0)
        // skips the vm reads and the view updates.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null vm, the three locals stay null and are still passed to the adapters
                // below.
                if (vm != null) {
                    // read vm.userInfoAdapter
                    vmUserInfoAdapter = vm.userInfoAdapter;
                    // read vm.loginOut
                    vmLoginOut = vm.loginOut;
                    // read vm.bindAdapter
                    vmBindAdapter = vm.bindAdapter;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmUserInfoAdapter);
            ViewAdapter.setRecyclerViewAdapter(this.mboundView2, vmBindAdapter);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmLoginOut, false);
        }
        // Runs regardless of flags, so the included action bar executes its own pending bindings.
        executeBindingsOn(actionbar);
    }

    /* flag mapping
        flag 0 (0x1L): actionbar
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
