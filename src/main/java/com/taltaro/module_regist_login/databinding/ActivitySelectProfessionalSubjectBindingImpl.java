/*
 * Binds the profession-selection screen: the RecyclerView is handed the model's bindAdapter
 * command, and the included default bar is bound in the same pass. Setters only set dirty bits
 * under the lock and request a rebind. executeBindings takes the bits, rereads the command when vm
 * changed or on a full rebind, and then binds the bar. No model field is observed, so the list is
 * set up again only when vm is replaced or everything is invalidated.
 */
package com.taltaro.module_regist_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.module_regist_login.BR;

/**
 * Dirty bits are 0x1 action bar, 0x2 vm and 0x4 full rebind. Every
 * write to mDirtyFlags holds this object's lock.
 */
public class ActivitySelectProfessionalSubjectBindingImpl extends ActivitySelectProfessionalSubjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots. 0 is the root, 1 the profession list and 2 the included bar under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Include entry 0 is the root, and slot 2 receives the bar's binding, which mapBindings
        // builds from the actionbar_default layout.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_default"},
            new int[] {2},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_default});
        // Null means no view is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivitySelectProfessionalSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 must match the size of the include table, because the private constructor reads
        // indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed slots. Only the bar uses one, so
     * onFieldChange handles case 0 alone.
     */
    private ActivitySelectProfessionalSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 is the action bar.
        super(bindingComponent, root, 1
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[2]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind call on that view returns it.
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops any other pending bits. The 0x6 mask still contains 0x4,
                // so the adapter command is applied again.
                mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then the bar's.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.select_profession.SelectProfessionalSubjectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.select_profession.SelectProfessionalSubjectVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 alone is enough to rerun the adapter step, because the 0x6 mask covers both
            // vm and full rebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists here, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarDefaultBinding ActionBar, int fieldId) {
        // Only a whole-object change of the bar counts; any other field id requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a change during the pass
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm
        com.taltaro.module_regist_login.ui.select_profession.SelectProfessionalSubjectVM vm = mVm;
        // field vm.bindAdapter
        BindingCommand<androidx.recyclerview.widget.RecyclerView> vmBindAdapter = null;

        // 0x6 is vm plus full rebind. A bar-only change (0x1) skips both blocks, and only the bar
        // is bound below.
        if ((dirtyFlags & 0x6L) != 0) {

            // Commands are reread only when vm itself changes or on a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // read vm.bindAdapter
                    vmBindAdapter = vm.bindAdapter;
                }
            }
        }
        // The command is applied once per vm change or full rebind, never on a bar-only pass.
        if ((dirtyFlags & 0x6L) != 0) {

            // When vm is null, every command passed here is null.
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
        }
        // The bar binds after this layout, in the same pass.
        executeBindingsOn(actionBar);
    }
}
