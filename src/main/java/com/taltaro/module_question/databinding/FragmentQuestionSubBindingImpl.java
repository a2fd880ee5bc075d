/*
 * Binds a QuestionSubVM to fragment_question_sub by handing the model's bindAdapter to the
 * RecyclerView in slot 1. Setting the model raises a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and reapplies the adapter. Nothing
 * inside the model is observed, so replacing bindAdapter on a model that is already set is not
 * picked up until setVm or invalidateAll runs again.
 */
package com.taltaro.module_question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_question.BR;

/**
 * Dirty bits: 0x1L vm, 0x2L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class FragmentQuestionSubBindingImpl extends FragmentQuestionSubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include layouts, and only the refresh layout has an id of its own, assigned
        // slot 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_question.R.id.srl, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    // synchronized
    private long mDirtyFlags = -1L;

    public FragmentQuestionSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the list, and 2 the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Triggers an initial bind so the list receives an adapter, or null, before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the full-rebind bit is enough for executeBindings, whose mask 0x3
                // includes 0x2.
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
        // Other ids return false. A value of a different type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_question.ui.main.QuestionSubVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_question.ui.main.QuestionSubVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_question.ui.main.QuestionSubVM vm = mVm;
        // 0x3 is the vm bit or the full-rebind bit. With a null model, the adapter handed over is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vm != null ? vm.bindAdapter : null);
        }
    }
}
