/*
 * Supplies the working binding for item_intelligent_1_live. The constructor maps the tree into two
 * slots, passes the column LinearLayout to the parent class, stores itself on the root view and
 * queues a first pass. No variables or observed fields exist, so a pass only resets mDirtyFlags.
 * Every read and write of that field happens under this object's lock.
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
 * Dirty bits: 0x1L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class ItemIntelligent1LiveBindingImpl extends ItemIntelligent1LiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is the one view with an id, at slot 1. Slot 0 is kept for the root LinearLayout.
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_column, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // synchronized
    private long mDirtyFlags = -1L;

    public ItemIntelligent1LiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root at 0 and layout_column at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemIntelligent1LiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracks zero local fields and hands bindings[1], the view found by id layout_column, to
        // the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings reports true until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the single full-rebind bit, replacing the starting
                // -1L.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without keeping the value, because there are no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags inside the lock. A later invalidateAll will set them again and
            // request another pass, and no view is written here.
            mDirtyFlags = 0;
        }
    }
}
