/*
 * Binds the global-info page layout: a root scroll view plus seven text views found by id, with no
 * variables or observed fields. The constructor maps views into a slot array, hands the child
 * views to the parent class, then marks everything dirty. executeBindings only clears that dirty
 * state, since there is nothing to bind.
 */
package com.taltaro.module_devtool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_devtool.R;

public class ViewGlobalBindingImpl extends ViewGlobalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot in the array that mapBindings fills. Slot 0 is the root, so
        // the seven ids take 1 to 7 and the array needs 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_compile_time, 1);
        sViewsWithIds.put(R.id.text_env, 2);
        sViewsWithIds.put(R.id.btn_dev, 3);
        sViewsWithIds.put(R.id.btn_cp, 4);
        sViewsWithIds.put(R.id.btn_pro, 5);
        sViewsWithIds.put(R.id.btn_mock, 6);
        sViewsWithIds.put(R.id.text_user, 7);
    }
    /**
     * Starts with every bit set, so the binding reads as pending before invalidateAll runs. Only
     * zero versus nonzero matters here.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public ViewGlobalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewGlobalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is read from the slot its id was given above, for example btn_cp at 4 and
        // btn_dev at 3. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
