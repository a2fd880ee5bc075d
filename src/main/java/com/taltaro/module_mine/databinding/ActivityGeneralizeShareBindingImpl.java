/*
 * Implements the share binding from two static tables. The include table puts the common menu
 * action bar in slot 1 under the root, and the id table assigns the share image, texts and two
 * share layouts to slots 2 to 6. The public constructor lets mapBindings fill a seven-slot array,
 * and the private one casts those slots into the base-class fields. Pending work is tracked in
 * mDirtyFlags under a lock on this. invalidateAll and action-bar changes set bits,
 * hasPendingBindings tests them, and executeBindings clears them and flushes the included action
 * bar.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;
import com.taltaro.module_mine.BR;

public class ActivityGeneralizeShareBindingImpl extends ActivityGeneralizeShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root LinearLayout, 1 menu action bar, 2 to 6 the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include lives under slot 0 and fills slot 1; its layout comes from the common
        // library's R.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_default_menu"},
            new int[] {1},
            new int[] {R.layout.actionbar_default_menu});
        sViewsWithIds = new SparseIntArray();
        // Slots follow this order, so img_share is 2 and layout_share_wx_pyq is 6.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.img_share, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_title, 3);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.text_desc, 4);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.layout_share_wx, 5);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.layout_share_wx_pyq, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityGeneralizeShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGeneralizeShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, which is not slot order: layoutShareWx
        // reads slot 5 and textTitle slot 3. A mismatched index either throws ClassCastException
        // or swaps two views of the same type.
        super(bindingComponent, root, 1
            , (com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that inflation put on the root; setRootTag then attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything, so from construction on hasPendingBindings is true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The child's flags are separate, so it needs its own invalidation.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // When own flags are nonzero the child is not consulted.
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
        // The child gets the same lifecycle owner so its observers follow this binding's
        // lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding ActionBar, int fieldId) {
        // A BR._all change sets bit 0x1 (0x2 becomes 0x3) and returns true; other field ids return
        // false with no change.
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
            // The flags are taken and cleared in one locked step, so a bit set later is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no bound expressions in this layout, executing the child is the only work.
        executeBindingsOn(actionBar);
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
