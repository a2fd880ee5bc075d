/*
 * Concrete binding for item_generalize_cash_record_fragment1. A static table assigns each of the
 * four ids a slot from 1 to 4. mapBindings walks the view tree into a five-slot array, and the
 * constructor hands slots 1 to 4 to the parent as TextViews while keeping slot 0 as the root
 * LinearLayout. The layout has no variables or observed fields, so rebinding only clears
 * mDirtyFlags. The TextViews are filled by whoever holds the public fields, not by this class.
 * mDirtyFlags is guarded by synchronized(this).
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds item_generalize_cash_record_fragment1.xml.
 */
public class ItemGeneralizeCashRecordFragment1BindingImpl extends ItemGeneralizeCashRecordFragment1Binding {

    /**
     * No includes, so only the id table guides mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, the view with
        // R.id.text_price goes to slot 3, is cast to TextView and becomes textPrice. A slot must
        // stay in sync with the constructor's argument order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_title, 1);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_time, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_price, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_status, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 marks the binding pending from construction onward.
     */
    private long mDirtyFlags = -1;

    public ItemGeneralizeCashRecordFragment1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root and 1 to 4 for the ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGeneralizeCashRecordFragment1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view with that id in the layout is a TextView; any other view type
        // would fail here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag from the root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is bit 1, the only flag in the mapping below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags under the lock. The four TextViews are not written here.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
