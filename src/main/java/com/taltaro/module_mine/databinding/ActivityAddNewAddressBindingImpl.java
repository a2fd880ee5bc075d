/*
 * Binds AddNewAddressVM's list adapter and save command into the add-new-address views and keeps
 * the included menu action bar in step. There is no observable field and no two-way input: only
 * setVm and invalidateAll mark work, through bits 0x1 and 0x2 of mDirtyFlags. executeBindings
 * snapshots and clears those bits, reapplies the adapter and click command when either bit is set,
 * and then runs the action bar's bindings.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_add_new_address.xml to AddNewAddressVM.
 */
public class ActivityAddNewAddressBindingImpl extends ActivityAddNewAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots; slot 3 is the action bar included under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"actionbar_default_menu"}, new int[]{3}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default_menu});
        // No views are located by id alone; the list and button are found through their binding
        // tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * -1 keeps every bit set until the first binding pass.
     */
    private long mDirtyFlags = -1;

    public ActivityAddNewAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the four views into an array indexed like sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAddNewAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field change can ever mark this binding dirty.
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Either bit passes the 0x3 mask, so this rebinds both commands on the next pass.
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
        // Any id other than BR.vm is ignored and returns false.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.address.AddNewAddressVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.address.AddNewAddressVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Marks the model bit and asks for a rebind; notifyPropertyChanged informs observers
            // of this binding's vm property.
            mDirtyFlags |= 0x1L;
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
        // Nothing is observed, so every notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setVm during binding sets a bit for the following
            // pass.
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.address.AddNewAddressVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmBindAdapter = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmSaveNewAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // With a null model both commands stay null and are passed as null to the
                // adapters.
                vmBindAdapter = vm.bindAdapter;
                vmSaveNewAddress = vm.saveNewAddress;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
            // Wires a tap on the save button to vm.saveNewAddress.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmSaveNewAddress, false);
        }
        // Runs the included action bar's pending bindings in the same pass.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
