/*
 * Keeps the gift-course screen in step with a GiftCourseVM: the RecyclerView gets vm.bindAdapter
 * through setRecyclerViewAdapter, and the claim TextView runs vm.receiveGiftCourse on click.
 * Nothing inside the view model is observed, so only setVm and invalidateAll set bits and request
 * a rebind. executeBindings takes and clears those bits under the lock and reapplies both
 * commands.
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
 * Dirty bits are 0x1 vm and 0x2 full rebind. Every
 * write to mDirtyFlags holds this object's lock.
 */
public class ActivityGiftCourseBindingImpl extends ActivityGiftCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots. 0 is the root, 1 the gift list and 2 the claim button.
        sIncludes = null;
        // No view is reached by id outside the three slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    // synchronized
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a three-element array with the root, the list and the button, which the
     * private constructor unpacks.
     */
    public ActivityGiftCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGiftCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, so the local field count is 0.
        super(bindingComponent, root, 0
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Sets 0x2, which lies in mask 0x3 that executeBindings tests, so the next pass reapplies both
     * commands.
     */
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

    /**
     * Only BR.vm is handled; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.gift_course.GiftCourseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1. Neither vm.bindAdapter nor vm.receiveGiftCourse is observed, so a change to
     * either is only picked up on a pass started by this method or by invalidateAll.
     */
    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.gift_course.GiftCourseVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * With no observed slots, no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock lets bits set during the pass schedule another
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm
        com.taltaro.module_regist_login.ui.gift_course.GiftCourseVM vm = mVm;
        // field vm.receiveGiftCourse
        BindingCommand<View> vmReceiveGiftCourse = null;
        // field vm.bindAdapter
        BindingCommand<androidx.recyclerview.widget.RecyclerView> vmBindAdapter = null;

        // 0x3 covers both bits, so every pass with any bit set rereads the commands; with a null
        // vm both stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    // read vm.receiveGiftCourse
                    vmReceiveGiftCourse = vm.receiveGiftCourse;
                    // read vm.bindAdapter
                    vmBindAdapter = vm.bindAdapter;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmReceiveGiftCourse, false);
            // The list's adapter setup runs each time the commands are reapplied, with whatever
            // vm.bindAdapter held at that moment.
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
        }
    }
}
