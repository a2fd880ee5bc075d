/*
 * Shows the profession name from a SubjectChooseRightEntity in the TextView held in mboundView1 of
 * item_subject_choose_right. The root and that TextView are found through binding tags, and
 * layoutItem through its view id. setVm stores the entity, marks bit 0x1L and schedules a rebind,
 * and invalidateAll marks 0x2L. executeBindings takes and clears both bits under the lock and
 * rewrites the text if either was set.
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
 * Dirty bits: 0x1L vm, 0x2L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class ItemSubjectChooseRightBindingImpl extends ItemSubjectChooseRightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_item goes to slot 2, because slots 0 (root) and 1 (TextView) are found by tag;
        // this is why the array below has 3 slots.
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_item, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // synchronized
    private long mDirtyFlags = -1L;

    public ItemSubjectChooseRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 3-slot array: index 0 is the root LinearLayout, index 1 the name TextView and
        // index 2 layoutItem.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSubjectChooseRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag-found view has its lookup tag cleared after capture; the root's tag is then
        // taken by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x2L so the first pass writes the text even with no entity set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending vm bit with the full-rebind bit; the 0x3L mask still covers
                // the text either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x2L right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // Throws ClassCastException if the value is not a SubjectChooseRightEntity; null is
            // allowed.
            setVm((com.taltaro.module_question.entity.SubjectChooseRightEntity) variable);
        }
        else {
            // Ids other than BR.vm are refused and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_question.entity.SubjectChooseRightEntity Vm) {
        // The entity is assigned before the dirty bit is set, so the pass that bit triggers reads
        // the new value.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of the vm property, then schedules the rebind instead
        // of running it at once.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so later edits inside the entity are not shown until setVm or
        // invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_question.entity.SubjectChooseRightEntity vm = mVm;
        // Either bit passes the mask: 0x2L & 0x3L gives 2 and 0x1L & 0x3L gives 1, so both a full
        // rebind and a new entity refresh the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity yields null text, which empties the TextView; layoutItem is never
            // touched here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vm != null ? vm.getProfessionName() : null);
        }
    }
}
