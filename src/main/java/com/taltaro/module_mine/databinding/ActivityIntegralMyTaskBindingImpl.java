/*
 * Concrete binding for activity_integral_my_task. The static block assigns eleven array slots: the
 * root, nine id'd views and the included action bar. The public constructor has mapBindings fill
 * those slots from the inflated tree, and the private constructor casts each one in a fixed order
 * into the base class. Its only state is a dirty-flag word guarded by the instance lock. Its
 * invalidation, pending checks, lifecycle owner and bind passes each reach the action bar binding
 * as well, so parent and child rebind together.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_integral_my_task.xml.
 */
public class ActivityIntegralMyTaskBindingImpl extends ActivityIntegralMyTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 for the root LinearLayout, 1 to 9 for the id'd views and 10 for the
        // included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include of actionbar_default_menu sits under slot 0 and its binding goes into slot
        // 10.
        sIncludes.setIncludes(0, new String[]{"actionbar_default_menu"}, new int[]{10}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default_menu});
        sViewsWithIds = new SparseIntArray();
        // layout_explain takes slot 1 and recycler_view slot 2. The banner and tab TextViews fill
        // slots 3 to 9 in the order listed.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.layout_explain, 1);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.recycler_view, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_banner, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_banner1, 4);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_banner_btn, 5);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_tab_day_select, 6);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_tab_day_un_select, 7);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_tab_new_select, 8);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_tab_new_un_select, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Begins fully set so the binding is pending until a bind pass clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityIntegralMyTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven matches the slot count above and sizes the array mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityIntegralMyTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the slot numbers: slot 10 goes first as the action bar, then
        // slots 1 to 9. For example, slot 2 is cast to RecyclerView.
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to find the root; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the action bar so it is rebound in the same pass.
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
        // Pending work in the action bar counts even when this binding's own flags are clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, since this binding declares none.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the action bar binding.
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
            // Resetting inside the lock keeps an invalidation that arrives mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
