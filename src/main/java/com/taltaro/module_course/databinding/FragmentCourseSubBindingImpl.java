/*
 * Binds fragment_course_sub by handing the CourseSubVM's bindAdapter command to the RecyclerView
 * through ViewAdapter.setRecyclerViewAdapter. mapBindings fills three slots: the root LinearLayout
 * at 0, the SmartRefreshLayout found by id at 1, and the RecyclerView with no id at 2. Dirty bit
 * 0x1 marks a new model from setVm, and bit 0x2 marks a full invalidation; either one makes
 * executeBindings reapply the adapter. Nothing inside the model is observed, so onFieldChange
 * returns false.
 */
package com.taltaro.module_course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.BR;
import com.taltaro.module_course.R;

/**
 * Concrete binding for fragment_course_sub (variable vm).
 */
public class FragmentCourseSubBindingImpl extends FragmentCourseSubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public FragmentCourseSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCourseSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm (1) is accepted; other ids return false without touching state. A value that
        // is not a CourseSubVM fails the cast.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_course.ui.couse_homepage.CourseSubVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.taltaro.module_course.ui.couse_homepage.CourseSubVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // OR-ing keeps a queued full invalidation (0x2) pending alongside the new-model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setVm during the pass sets 0x1
            // again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_course.ui.couse_homepage.CourseSubVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand<androidx.recyclerview.widget.RecyclerView> vmBindAdapter = null;
        // Example: a fresh binding holds 0x2, so the first pass applies the adapter even before
        // setVm. With no model yet, vmBindAdapter stays null and null is passed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                vmBindAdapter = vm.bindAdapter;
            }
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView2, vmBindAdapter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
