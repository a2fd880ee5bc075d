/*
 * Binds the video playback activity layout: a root LinearLayout with an included action bar and a
 * VideoView. Because it stores no variables, each binding pass only forwards pending work to the
 * included action bar. mapBindings fills a three-slot array from the static tables, the private
 * constructor passes the slots up, and invalidateAll marks a full rebind. Dirty bits change only
 * under the object's lock, and executeBindings clears them before running the action bar's
 * bindings.
 */
package com.taltaro.module_question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_question.BR;

/**
 * Dirty bits: 0x1L actionBar, 0x2L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 includes actionbar_default, which lands in slot 1; 3 is the total
        // number of slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"actionbar_default"},
            new int[] {1},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // The video view is found by id and put in slot 2, the index the private constructor casts
        // to VideoView.
        sViewsWithIds.put(com.taltaro.module_question.R.id.view_video, 2);
    }
    // views

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivityVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (id 0) is kept for the action bar, which onFieldChange maps to bit
        // 0x1.
        super(bindingComponent, root, 1
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.player.view.VideoView) bindings[2]
            );
        // Removes the binding tag from the root layout once it has been stored.
        this.layoutMain.setTag(null);
        setRootTag(root);
        // The opening full rebind makes sure executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views are refreshed on the same full
        // rebind.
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
        // A clean parent still reports pending work if the included action bar has unbound
        // changes.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included binding on the same lifecycle as this one.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar(fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeActionBar(int fieldId, long flag) {
        // Only BR._all, meaning the whole object changed, sets the action bar bit; any narrower
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked step keeps a bit set during the pass from being
            // wiped out before the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
}
