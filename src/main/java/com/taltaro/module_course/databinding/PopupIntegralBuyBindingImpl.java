/*
 * Binds popup_integral_buy by mapping its tree into eight slots: the root LinearLayout at 0, then
 * seven child ids at 1 to 7 from sViewsWithIds. The constructor reorders those slots into the base
 * constructor's alphabetical parameters, tags the root and requests a first pass. The dirty flags,
 * guarded by the instance lock, are set by invalidateAll, read by hasPendingBindings and cleared
 * by executeBindings. No variables or observables are bound.
 */
package com.taltaro.module_course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.BR;
import com.taltaro.module_course.R;

/**
 * Concrete binding for popup_integral_buy.
 */
public class PopupIntegralBuyBindingImpl extends PopupIntegralBuyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids are listed in slot order 1 to 7; slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // img_cover takes slot 1 and becomes imgCover.
        sViewsWithIds.put(R.id.img_cover, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_tip, 3);
        sViewsWithIds.put(R.id.text_integral, 4);
        sViewsWithIds.put(R.id.text_select1, 5);
        sViewsWithIds.put(R.id.text_select2, 6);
        // text_btn takes slot 7, the highest, so mapBindings needs eight slots.
        sViewsWithIds.put(R.id.text_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupIntegralBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PopupIntegralBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are crossed into parameter order. For example, textBtn, the second parameter, is
        // bindings[7], and textTitle, the last, is bindings[2]. A view of the wrong type at any id
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after lookup; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty value to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked like executeBindings so the two cannot interleave on the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true whatever variableId is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields, so always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset together, so an invalidateAll afterwards leaves them
        // nonzero for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
