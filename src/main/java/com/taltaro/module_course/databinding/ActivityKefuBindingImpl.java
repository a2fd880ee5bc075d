/*
 * Links the views of the activity_kefu layout to the fields of ActivityKefuBinding and keeps its
 * included actionbar_default binding in step with it. The public constructor has mapBindings fill
 * a 17-slot array from sIncludes and sViewsWithIds. The private constructor passes those slots to
 * the superclass, and invalidateAll then schedules the first pass. Pending work is kept in the
 * mDirtyFlags bitmask, which is changed under the instance lock.
 */
package com.taltaro.module_course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.BR;
import com.taltaro.module_course.R;

/**
 * Concrete binding for activity_kefu.
 */
public class ActivityKefuBindingImpl extends ActivityKefuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 0, the root, hosts one include, and that include's binding lands in slot 1; slots 2
        // to 16 are the views listed below.
        sIncludes.setIncludes(0,
            new String[] {"actionbar_default"},
            new int[] {1},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_qq, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.qrcode, 4);
        sViewsWithIds.put(R.id.button, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.iv_kuang, 8);
        sViewsWithIds.put(R.id.iv_head1, 9);
        sViewsWithIds.put(R.id.qrcode1, 10);
        sViewsWithIds.put(R.id.iv_text, 11);
        sViewsWithIds.put(R.id.text_tip, 12);
        sViewsWithIds.put(R.id.layout_tip, 13);
        sViewsWithIds.put(R.id.img_tip, 14);
        sViewsWithIds.put(R.id.button1, 15);
        sViewsWithIds.put(R.id.tv_bottom, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKefuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityKefuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: bindings[5], the
        // R.id.button view, comes second. The 1 is the local field count, matching the single case
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so this replaces the all-ones
        // starting mask with only the invalidate-all bit 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include keeps its own dirty state, so this binding is pending whenever the action
        // bar is.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on local field 0 sets bit 0x1 and returns true;
        // anything else returns false and requests nothing.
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
        // The mask is copied and zeroed under one lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
