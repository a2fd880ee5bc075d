/*
 * Concrete binding for activity_generalize_cash. It fills a six-slot array from the inflated tree
 * and hands each slot to the base constructor as a typed field. Nothing is bound from variables or
 * observed objects, so its work is to keep a dirty-flag word and to forward invalidation, pending
 * checks, lifecycle owner and bind passes to the included action bar binding.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_generalize_cash.xml.
 */
public class ActivityGeneralizeCashBindingImpl extends ActivityGeneralizeCashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 for the root LinearLayout, 1 to 4 for the id'd views, 5 for the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include hangs off slot 0 and its binding is stored in slot 5, which becomes
        // actionBar.
        sIncludes.setIncludes(0, new String[]{"actionbar_default_menu"}, new int[]{5}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default_menu});
        sViewsWithIds = new SparseIntArray();
        // text_cash is placed in slot 1, and so on up to layout_rule in slot 4, matching the
        // argument order given to super.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_cash, 1);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_balance, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_btn, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.layout_rule, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at start, so it reads as pending until cleared.
     */
    private long mDirtyFlags = -1;

    public ActivityGeneralizeCashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityGeneralizeCashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings matched on, before setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Keeps the child binding in step with this one.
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
        // Reports pending work if the action bar has any, even when this binding's flags are
        // clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The action bar gets the same lifecycle owner as this binding.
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset under the lock so a concurrent invalidation is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
