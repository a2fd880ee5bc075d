/*
 * Connects activity_active_course.xml to ActiveCourseVM. The EditText shows vm.activeNum and
 * writes user edits back to it, and a click on the TextView runs vm.activeCourse. Pending work is
 * tracked as bits in mDirtyFlags: the setters and field-change callbacks set bits and request a
 * rebind. executeBindings reads and clears the bits in one synchronized step, applies only the
 * parts those bits select, and then runs the included action bar's bindings.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_active_course.xml to ActiveCourseVM.
 */
public class ActivityActiveCourseBindingImpl extends ActivityActiveCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four bound views in total. The action bar layout is included under the root (index 0)
        // and ends up at bindings[3].
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{3}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        // No views are bound only by id, so no id map is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Text typed into the view goes to vm.activeNum.
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.taltaro.module_mine.ui.active_course.ActiveCourseVM vm = mVm;
            // When either vm or its activeNum is null, the typed text is dropped and nothing is
            // stored.
            if (vm != null && vm.activeNum != null) {
                vm.activeNum.set(callbackArg_0);
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces the value with 0x4,
     * which still passes the 0x7, 0x6 and 0x4 checks in executeBindings, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = -1;

    public ActivityActiveCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityActiveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field, slot 0, which is
        // vm.activeNum.
        super(bindingComponent, root, 1
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone triggers a full rebind, including attaching the text watcher.
            mDirtyFlags = 0x4L;
        }
        // The included action bar is invalidated as well, because its bindings run from this
        // class's executeBindings.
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
        // Reports pending work if either this binding or the included action bar still has any.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the vm variable is accepted. Any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.active_course.ActiveCourseVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.active_course.ActiveCourseVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // A new vm re-reads both activeCourse and activeNum, because 0x2 is part of both the
            // 0x7 and the 0x6 masks.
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
        // Only BR._all notifications count, which is the id an ObservableField change reports.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            // Slot 0 is vm.activeNum. Bit 0x1 passes the 0x7 checks but not the 0x6 check, so a
            // text change updates the EditText without rebinding the click command.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.active_course.ActiveCourseVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmActiveCourse = null;
        androidx.databinding.ObservableField<java.lang.String> vmActiveNum = null;
        java.lang.String vmActiveNumGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmActiveCourse = vm.activeCourse;
                vmActiveNum = vm.activeNum;
            }
            // Moves the change listener to the current field. A null field, as with a null vm,
            // drops the listener.
            updateRegistration(0, vmActiveNum);
            if (vmActiveNum != null) {
                vmActiveNumGet = vmActiveNum.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Rebinds the click only when the vm changes or on a full rebind. A null vm passes a
            // null command.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmActiveCourse, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips text that is already equal, so writing back
            // typed text does not loop through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmActiveNumGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full rebind, so it is not attached again when the
            // vm or the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        }
        // Runs the included action bar's pending bindings after this layout's own bindings.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): vm.activeNum
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
