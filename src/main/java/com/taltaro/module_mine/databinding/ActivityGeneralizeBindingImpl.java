/*
 * Concrete binding for activity_generalize. Once per class, it records the slot in a flat array
 * for each id'd view and for the included action bar. The public constructor has mapBindings walk
 * the inflated tree to fill that array, and the private one casts each slot into the matching
 * base-class field. No variables or observed fields are declared, so the only state is a
 * dirty-flag word guarded by the instance lock. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on the action bar
 * binding.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_generalize.xml.
 */
public class ActivityGeneralizeBindingImpl extends ActivityGeneralizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 for the root LinearLayout, 1 to 10 for the id'd views and 11 for the
        // included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Says the view at slot 0 includes actionbar_default_menu and that the binding for that
        // include is stored in slot 11.
        sIncludes.setIncludes(0, new String[]{"actionbar_default_menu"}, new int[]{11}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default_menu});
        sViewsWithIds = new SparseIntArray();
        // layout_top goes to slot 1. Later entries follow the same pattern: recycler_view lands in
        // slot 10 and ends up in the recyclerView field.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.layout_top, 1);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_carousel, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_balance, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_balance_take_out, 4);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_price, 5);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_take_out_btn, 6);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_price_detail, 7);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.layout_question, 8);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_course_none, 9);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.recycler_view, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until a bind pass clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityGeneralizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the array mapBindings returns and matches the slots laid out above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityGeneralizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; the slot numbers fixed in the static
        // block decide which cast each argument gets.
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings used to recognise the root, before setRootTag stores this
        // binding on root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Passes the invalidation down so the action bar rebinds in the same cycle.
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
        // A pending change in the action bar alone is enough to report true.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling callers this binding accepts no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            // Taking and clearing the flags under the lock means a request arriving during this
            // pass sets a fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings as part of this pass.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
