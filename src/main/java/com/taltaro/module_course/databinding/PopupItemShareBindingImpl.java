/*
 * Builds the concrete binding for popup_item_share. The static id table assigns slots 1 to 5,
 * mapBindings fills a six-entry array with the root at 0, and the constructor reorders those slots
 * to fit the parent's alphabetical parameters. The layout declares no variables or observed
 * fields, so mDirtyFlags is the only mutable state and is guarded by the object's lock.
 */
package com.taltaro.module_course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.BR;
import com.taltaro.module_course.R;

/**
 * Concrete binding for popup_item_share.
 */
public class PopupItemShareBindingImpl extends PopupItemShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot, and mapBindings stores the matching view at that index. Any
        // id added here raises the size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.text_rank, 3);
        sViewsWithIds.put(R.id.layout_share_wx, 4);
        sViewsWithIds.put(R.id.layout_share_wx_pyq, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupItemShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root's slot 0 plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupItemShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter mapping: slot 4 goes to layoutShareWx, slot 5 to layoutShareWxPyq,
        // slot 2 to text, slot 3 to textRank and slot 1 to textTitle. Swapping two TextView slots
        // would still compile and silently bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag must follow the field setup so the binding found through the root is fully
        // built. invalidateAll then queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones start value with the single bit 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
            // Clearing the flags inside the lock keeps a concurrent invalidateAll from being lost
            // between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
