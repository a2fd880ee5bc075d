/*
 * Implements the record binding. A static include table puts the common action bar in slot 1 under
 * the root, and an id table puts six views in slots 2 to 7. The public constructor has mapBindings
 * fill an eight-slot array from the root, and the private one casts each slot into the matching
 * base-class parameter. A single mDirtyFlags word, locked on this, records pending work.
 * invalidateAll and action-bar changes set it, hasPendingBindings reads it, and executeBindings
 * clears it, then flushes the included action bar.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;
import com.taltaro.module_mine.BR;

public class ActivityGeneralizeRecordBindingImpl extends ActivityGeneralizeRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root LinearLayout, 1 action bar, then 2 to 7 for the views registered
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_default"},
            new int[] {1},
            new int[] {R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the views below: text_time_tip is 2 and recyclerView is
        // 7; these must agree with the indices cast in the constructor.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_time_tip, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_time_select, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_type_select, 4);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.img_type_tip, 5);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_none, 6);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityGeneralizeRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGeneralizeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: imgTypeTip reads slot 5 while textTimeTip reads
        // slot 2. Swapping 5 with a TextView slot would throw ClassCastException, and swapping two
        // TextView slots would silently exchange those fields.
        super(bindingComponent, root, 1
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.taltaro.lib_common.view.LoadMoreRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the inflation marker tag from the root; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x2 over the initial -1, so a fresh binding reports
                // pending work until its first executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The included binding tracks its own flags and is invalidated on its own.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first; a nonzero value answers true without asking the child.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child observes on the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarDefaultBinding ActionBar, int fieldId) {
        // Only BR._all counts as a change: with flags at 0 the OR yields 0x1 and true is returned,
        // while any other fieldId is ignored.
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
            // Reading and zeroing inside the lock lets any bit set afterwards survive for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expressions, so this pass only runs the child's pending bindings.
        executeBindingsOn(actionBar);
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
