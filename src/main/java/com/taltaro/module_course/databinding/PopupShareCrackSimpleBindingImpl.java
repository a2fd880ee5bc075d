/*
 * Builds the concrete binding for popup_share_crack_simple, whose one child is an included
 * popup_item_share binding. The include table places that child in slot 1 under the root, the
 * constructor passes it to the parent as the single observed field, and the overrides forward
 * invalidation, lifecycle owner and pending checks to it. Two dirty bits are kept: 0x1 marks a
 * change reported for the child and 0x2 marks this binding's own invalidation.
 */
package com.taltaro.module_course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.BR;
import com.taltaro.module_course.R;

/**
 * Concrete binding for popup_share_crack_simple.
 */
public class PopupShareCrackSimpleBindingImpl extends PopupShareCrackSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 2 is the slot count: the root at 0 and the include at 1. setIncludes(0, ...) places
        // popup_item_share inside the view in slot 0 and binds it into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"popup_item_share"},
            new int[] {1},
            new int[] {R.layout.popup_item_share});
        // The id table stays empty because the include is the only child that needs a slot.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupShareCrackSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings creates the included binding and stores it in slot 1 of the two-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PopupShareCrackSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, the included binding, which becomes local field 0 for
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.taltaro.module_course.databinding.PopupItemShareBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets this binding's own bit, 0x2, and then invalidates the child, so both are
                // rebuilt on the next pass.
                mDirtyFlags = 0x2L;
        }
        layoutShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding or the included one has dirty flags.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner so both bindings follow one lifecycle.
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change, signalled by BR._all, on local field 0 is handled. For
        // example, with flags at 0x2, such a change makes them 0x3 and returns true to request a
        // rebind. Any other field id or index returns false.
        if (fieldId == BR._all) {
            switch (localFieldId) {
                case 0:
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The parent's flags are cleared first. The child's pending bindings are then executed
        // here, because as a contained binding it does not rebind itself.
        executeBindingsOn(layoutShare);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
