/*
 * Links the views of the fragment_course layout to FragmentCourseBinding and keeps two included
 * bindings, the action bar and the no-network view, in step with it. mapBindings fills an 8-slot
 * array, which the private constructor hands to the superclass before invalidateAll schedules the
 * first pass. In mDirtyFlags, bit 0x1 tracks local field 0, bit 0x2 tracks local field 1 and bit
 * 0x4 marks a full invalidation. Every method that touches the mask holds the instance lock.
 */
package com.taltaro.module_course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.BR;
import com.taltaro.module_course.R;

/**
 * Concrete binding for fragment_course.
 */
public class FragmentCourseBindingImpl extends FragmentCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 hosts both includes: actionbar_no_back fills slot 1 and
        // layout_no_network fills slot 7, leaving slots 2 to 6 for the ids below.
        sIncludes.setIncludes(0,
            new String[] {"actionbar_no_back", "layout_no_network"},
            new int[] {1, 7},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_no_back, com.taltaro.lib_common.R.layout.layout_no_network});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_top, 2);
        sViewsWithIds.put(R.id.iv_menu, 3);
        sViewsWithIds.put(R.id.vp_container, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.unlogin, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: the no-network binding from slot 7
        // comes fourth, between the menu icon and the unlogin frame. The 2 is the local field
        // count, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.taltaro.lib_common.databinding.ActionbarNoBackBinding) bindings[1]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.taltaro.lib_common.databinding.LayoutNoNetworkBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        // Each include keeps its own dirty flags, so both are invalidated along with this mask.
        noNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        noNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change on local field 0 sets 0x1, and one on local field 1 sets 0x2; any
        // other field or id returns false.
        if (fieldId == BR._all) {
            switch (localFieldId) {
                case 0:
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                case 1:
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // The mask is zeroed together with the copy, so changes arriving mid-pass mark the
            // next pass.
            mDirtyFlags = 0;
        }
        // Both includes are bound in the same pass as the host, action bar first.
        executeBindingsOn(actionBar);
        executeBindingsOn(noNetwork);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
