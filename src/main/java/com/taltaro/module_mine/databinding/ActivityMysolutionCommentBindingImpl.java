/*
 * Drives the solution-comment layout's binding. The constructor maps the view tree into three
 * slots (root, RecyclerView and included action bar), passes them to the base class and schedules
 * a first pass. The layout declares no variables, so setVariable rejects every id. The only work a
 * pass performs is running the included action bar's bindings. Dirty state is one bit mask guarded
 * by the instance lock; invalidateAll sets it and executeBindings clears it.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_mysolution_comment.xml.
 */
public class ActivityMysolutionCommentBindingImpl extends ActivityMysolutionCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 the RecyclerView and 2 the action bar; this count must
        // match the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{2}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is located by id into slot 1; the action bar is located through the
        // include in slot 2.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.rv, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll then narrows the mask to the single refresh bit
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityMysolutionCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMysolutionCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for view mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included action bar tracks its own dirty state, so it is invalidated alongside this
        // binding.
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
        // Work is still pending when only the action bar is dirty.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id returns false, a view model id included.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData under the same owner.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock so concurrent invalidations land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the action bar has bindings to run; the local flags are read just so they can be
        // cleared.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
