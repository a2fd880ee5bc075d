/*
 * Connects the activity_binded_phone views to a BindedPhoneVM: the vm's phone text fills the first
 * TextView, and its connectSupport command handles clicks on the second. Pending work is kept as
 * bits in mDirtyFlags, which are set by setVm, by invalidateAll, or by a whole-object change
 * notice from the watched phone field. executeBindings takes and clears those bits and refreshes
 * only the views they cover. The included action bar is invalidated, given the lifecycle owner and
 * rebound together with this binding.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_binded_phone.xml to BindedPhoneVM.
 */
public class ActivityBindedPhoneBindingImpl extends ActivityBindedPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{3}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bits follow the flag mapping at the end: 0x1 means the phone field changed, 0x2 means the vm
     * was replaced, and 0x4 means a full refresh.
     */
    private long mDirtyFlags = -1;

    public ActivityBindedPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityBindedPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for vm.phone.
        super(bindingComponent, root, 1
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks that executeBindings tests (0x7 and 0x6), so every view
            // is refreshed.
            mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.bind_phone.BindedPhoneVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.bind_phone.BindedPhoneVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x2 is in both masks, so a new vm, even a null one, rebinds both the click command
            // and the phone text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only whole-object notices (BR._all) mark slot 0 dirty; a notice carrying a specific
        // property id returns false.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means changes that arrive during this
            // pass set bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.bind_phone.BindedPhoneVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmConnectSupport = null;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        java.lang.String vmPhoneGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmConnectSupport = vm.connectSupport;
                vmPhone = vm.phone;
            }
            // Moves slot 0's listener to the current phone field, or clears it when vm or phone is
            // null, so later changes to that field set 0x1.
            updateRegistration(0, vmPhone);
            if (vmPhone != null) {
                vmPhoneGet = vmPhone.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setVm the flags are 0x2, and 0x2 & 0x6 is nonzero, so the command is
            // rebound. After a phone change alone the flags are 0x1, and 0x1 & 0x6 is 0, so this
            // step is skipped.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmConnectSupport, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneGet);
        }
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): vm.phone
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
