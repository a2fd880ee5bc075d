/*
 * Builds the item_integral_my_task_day binding over an inflated tree and tracks a single dirty
 * flag. mapBindings fills an array sized 7, using sViewsWithIds to put each id-bearing view in its
 * slot, and the private constructor casts slots 1 to 6 into the parent's fields. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock. No variables
 * are declared, so no binding pass writes to the views.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds item_integral_my_task_day.xml.
 */
public class ItemIntegralMyTaskDayBindingImpl extends ItemIntegralMyTaskDayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout; text_btn ends up in
        // bindings[6].
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_title, 1);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_desc, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_progress, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_integral, 4);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.img_integral, 5);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_btn, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Nonzero from the start, so the binding reports pending work until a binding pass clears it.
     */
    private long mDirtyFlags = -1;

    public ItemIntegralMyTaskDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are one root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemIntegralMyTaskDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag this binding defines, then requests a rebind outside the lock.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero flag value; this binding has no child bindings to check
            // as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags atomically with respect to invalidateAll; nothing is
            // applied to the views afterwards.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
