/*
 * Builds the fragment_start_question binding by locating its views, and binds nothing else. With
 * no variable and no observed field, executeBindings only takes and clears the dirty bit. The slot
 * numbers assigned to the ids decide which array entry becomes which field in the constructor, and
 * slot 0 is the root refresh layout.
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
 * Dirty bits: 0x1L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class FragmentStartQuestionBindingImpl extends FragmentStartQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 alternate between a LinearLayout and the TextView with the matching suffix.
        // Slot 0, the root, is filled by mapBindings without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_zjlx, 1);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_num_zjlx, 2);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_mnsj, 3);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_num_mnsj, 4);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_lnzt, 5);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_num_lnzt, 6);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_vip, 7);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_num_vip, 8);
    }
    // views

    // synchronized
    private long mDirtyFlags = -1L;

    public FragmentStartQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStartQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are reordered from slot order into the parent's parameter order. For example,
        // slot 5 (layout_lnzt) is passed first and slot 1 (layout_zjlx) fourth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root is the refresh layout itself, so its marker tag is cleared before setRootTag
        // stores the binding on it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Still schedules a bind pass, which only clears the flag.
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
        // Reports any id as set and stores nothing, whatever value is passed.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag makes hasPendingBindings return false; no view is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
